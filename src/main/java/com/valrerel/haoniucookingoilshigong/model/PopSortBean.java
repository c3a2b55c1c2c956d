/*
 * One sort option: display text plus a sortType code that decides its colour, with the layout from
 * getSortPopLayoutId.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 排序弹窗选项. sortType 1 is red, 2 is green, anything else the default.
 */
public class PopSortBean implements Visitable {

    private String itemName;
    /**
     * An int starts at 0, so an option whose type is never set falls into the default colour.
     */
    private int sortType;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getSortPopLayoutId(this);
    }
}
