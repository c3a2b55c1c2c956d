/*
 * Holds one daily inspection entry: content, an id, an image string and a time string. It gets its
 * row layout id by passing itself to the provider's inspect method. Being Serializable, it can be
 * passed as a serialized extra, and with no serialVersionUID declared, any field change alters the
 * derived one.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

import java.io.Serializable;

/**
 * 日常巡检
 */

public class ItemInspect implements Visitable,Serializable {

    private String content;
    private long id;
    private String imgs;
    private String time;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getInspectLayoutId(this);
    }
}
