/*
 * Binds nothing: ItemSelectCity carries no data, so the row keeps whatever its layout shows and
 * gets no tag or click listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;

import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemSelectCity;

import java.util.List;

/**
 * 选择城市: the row carries nothing to show.
 */
public class SelectCityViewHolder extends BaseViewHolder<ItemSelectCity> {

    public SelectCityViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemSelectCity object, int pos, ItemAdapter adapter, List<Integer> payloads) {
    }
}
