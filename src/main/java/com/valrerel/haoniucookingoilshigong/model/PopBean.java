/*
 * One pop-up option with an id and a display name, of which only the name is shown; the provider's
 * getIdVerifyPopLayoutId decides the layout for every PopBean.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 弹窗选项
 */
public class PopBean implements Visitable {

    private int id;
    private String itemName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getIdVerifyPopLayoutId(this);
    }
}
