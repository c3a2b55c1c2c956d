/*
 * Shows a message item's content and time; the row gets no tag or click listener, so it is display
 * only.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemMsg;

import java.util.List;

/**
 * 消息中心: content and time.
 */
public class MsgViewHolder extends BaseViewHolder<ItemMsg> {

    public MsgViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemMsg object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        // Every bind sets both texts, so a recycled row never keeps the previous item's values;
        // payloads are not read.
        TextView content = (TextView) findView(R.id.tv_content);
        TextView time = (TextView) findView(R.id.tv_time);

        content.setText(object.getContent());
        time.setText(object.getTime());
    }
}
