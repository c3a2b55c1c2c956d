/*
 * Holds one image URL for ShowImgViewHolder, which hands it to Glide unchanged; the layout comes
 * from getShowImgLayoutId.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 展示图片, by URL
 */
public class ItemShowImg implements Visitable {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getShowImgLayoutId(this);
    }
}
