/*
 * Holds one grid tile's local Bitmap and an uploaded-image URL as two independent fields; setting
 * one never touches the other, and the provider's getImgLayoutId picks the layout.
 */
package com.valrerel.haoniucookingoilshigong.model;

import android.graphics.Bitmap;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 图片格子. An item without a bitmap is the add tile.
 */
public class ItemImg implements Visitable {

    private Bitmap bitmap;
    /**
     * The uploaded image's URL.
     */
    private String img;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getImgLayoutId(this);
    }
}
