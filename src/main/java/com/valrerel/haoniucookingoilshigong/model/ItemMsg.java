/*
 * One message-centre entry: two display strings, content and time, kept as given with no parsing;
 * its layout comes from getMsgCenterLayoutId, and MsgViewHolder shows both texts.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 消息中心
 */
public class ItemMsg implements Visitable {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getMsgCenterLayoutId(this);
    }
}
