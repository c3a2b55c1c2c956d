/*
 * Holds a row whose layout is shown as inflated; bindData sets no text, tag or listener, so the
 * row needs no item data.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;

import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemCancelPop;

import java.util.List;

/**
 * 弹窗取消: the row carries nothing to show.
 */
public class CancelPopViewHolder extends BaseViewHolder<ItemCancelPop> {

    public CancelPopViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemCancelPop object, int pos, ItemAdapter adapter, List<Integer> payloads) {
    }
}
