/*
 * One choice in a cuisine or power-source list, holding an int id and a display name, with its
 * layout picked by the provider's getCookStyleLayoutId; both fields stay 0 and null until set.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 菜系 / 取电方式
 */
public class ItemCookStyle implements Visitable {

    /**
     * int, because the chosen id travels back as an int extra.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getCookStyleLayoutId(this);
    }
}
