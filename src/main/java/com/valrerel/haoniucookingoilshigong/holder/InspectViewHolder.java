/*
 * Fills one inspection-record row from an ItemInspect and makes the whole row clickable through
 * the adapter's shared listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemInspect;

import java.util.List;

/**
 * 日常巡检记录: content and time.
 */
public class InspectViewHolder extends BaseViewHolder<ItemInspect> {

    public InspectViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemInspect object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView content = (TextView) findView(R.id.tv_content);
        TextView time = (TextView) findView(R.id.tv_time);

        content.setText(object.getContent());
        time.setText(object.getTime());

        // The position goes into the tag because one listener serves every row, and the clicked
        // view is that listener's only way back to the item's index.
        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
