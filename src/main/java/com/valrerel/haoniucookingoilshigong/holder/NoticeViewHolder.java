/*
 * Shows a notice's title, alarm content and time; the row is not tagged or clickable, and every
 * bind overwrites all three texts so recycled rows carry nothing over.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemNotice;

import java.util.List;

/**
 * 通知: title, content and time.
 */
public class NoticeViewHolder extends BaseViewHolder<ItemNotice> {

    public NoticeViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemNotice object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        TextView title = (TextView) findView(R.id.tv_title);
        TextView content = (TextView) findView(R.id.tv_content);
        TextView time = (TextView) findView(R.id.tv_time);

        title.setText(object.getTitle());
        // The body text comes from alarmContent; ItemNotice has no other content field.
        content.setText(object.getAlarmContent());
        time.setText(object.getTime());
    }
}
