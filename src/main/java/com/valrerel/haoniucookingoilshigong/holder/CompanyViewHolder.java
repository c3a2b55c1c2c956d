/*
 * Binds an ItemCompany row and hands taps on the whole row to the adapter's one listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemCompany;

import java.util.List;

/**
 * 商户: name and address.
 */
public class CompanyViewHolder extends BaseViewHolder<ItemCompany> {

    public CompanyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemCompany object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView name = (TextView) findView(R.id.tv_name);
        TextView address = (TextView) findView(R.id.tv_address);

        name.setText(object.getName());
        address.setText(object.getDetailAddress());

        // The tag is the position at bind time; the listener reads it to pick the item, so the
        // adapter must be notified after any list change or the tag points at the wrong entry.
        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
