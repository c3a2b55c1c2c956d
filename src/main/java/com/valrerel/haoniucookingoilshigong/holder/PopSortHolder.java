/*
 * Binds one sort-option row. It shows the bean's item name, picks an icon and text color from the
 * bean's sort type, and hands clicks to the adapter's shared listener with the row position stored
 * as the tag.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.PopSortBean;

import java.util.List;

public class PopSortHolder extends BaseViewHolder<PopSortBean> {

    public PopSortHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(PopSortBean object, int pos, ItemAdapter adapter, List<Integer> payloads) {

        TextView pop_item = (TextView) findView(R.id.pop_item);
        ImageView sortImg = (ImageView) findView(R.id.sort_img);
        View root_view = findView(R.id.root_view);

        pop_item.setText(object.getItemName());

        // Sort type 1 gives red, 2 gives green, and any other value gives the default icon with
        // black text. Every branch sets both the icon and the color, so a recycled row never keeps
        // a previous row's look.
        if (object.getSortType() == 1) {
            sortImg.setImageResource(R.drawable.sort_red);
            pop_item.setTextColor(adapter.getContext().getResources().getColor(R.color.red));
        } else if (object.getSortType() == 2) {
            sortImg.setImageResource(R.drawable.sort_green);
            pop_item.setTextColor(adapter.getContext().getResources().getColor(R.color.green));

        } else {
            sortImg.setImageResource(R.drawable.sort_default);
            pop_item.setTextColor(adapter.getContext().getResources().getColor(R.color.black));
        }

        // The tag carries the position, so the single shared listener can tell which row was
        // tapped.
        root_view.setTag(pos);
        root_view.setOnClickListener(adapter.getOnClickListener());

    }
}
