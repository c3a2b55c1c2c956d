/*
 * Adapts the banner library's ImageLoader to Glide, loading whatever path object the banner passes
 * into each image view.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 广告图
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
