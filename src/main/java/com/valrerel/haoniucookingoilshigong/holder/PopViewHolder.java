/*
 * Shows one pop-up option's name and tags the row with its position, so the adapter's single click
 * listener can map a tap back to the chosen PopBean.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.PopBean;

import java.util.List;

/**
 * 弹窗选项
 */
public class PopViewHolder extends BaseViewHolder<PopBean> {

    public PopViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(PopBean object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView popItem = (TextView) findView(R.id.pop_item);

        // Only itemName is bound; the item's id is not read here.
        popItem.setText(object.getItemName());

        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
