/*
 * A data-less entry whose only job is to ask the provider for the city-selection layout.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 选择城市
 */
public class ItemSelectCity implements Visitable {

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getSelectCityLayoutId(this);
    }
}
