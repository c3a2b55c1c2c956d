/*
 * Carries no data; it only routes to the cancel entry's layout through the provider.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 弹窗取消
 */
public class ItemCancelPop implements Visitable {

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getCancelPopLayoutId(this);
    }
}
