/*
 * Shows one name from an ItemCookStyle and makes the row clickable.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemCookStyle;

import java.util.List;

/**
 * 菜系 / 取电方式
 */
public class CookStyleViewHolder extends BaseViewHolder<ItemCookStyle> {

    public CookStyleViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemCookStyle object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView name = (TextView) findView(R.id.tv_name);

        name.setText(object.getName());

        // The same listener serves every row, so it tells rows apart by this tag, which is the
        // position when the row was bound.
        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
