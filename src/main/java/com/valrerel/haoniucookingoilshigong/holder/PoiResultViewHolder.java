/*
 * Shows one place-search result as its address over a one-line region, and tags the row with its
 * position so the adapter's shared click listener can pick the result.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemPoiResult;

import java.util.List;

/**
 * 地点搜索结果: the place and, under it, its region and street.
 */
public class PoiResultViewHolder extends BaseViewHolder<ItemPoiResult> {

    public PoiResultViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemPoiResult object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView address = (TextView) findView(R.id.tv_address);
        TextView region = (TextView) findView(R.id.tv_region);

        address.setText(object.getAddress());
        // The four parts are joined with no separator, e.g. 广东省 + 广州市 + 天河区 + 某街道 gives
        // 广东省广州市天河区某街道; a null part appears as the text null.
        region.setText(object.getProvince() + object.getCity() + object.getDistrict() + object.getStreet());

        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
