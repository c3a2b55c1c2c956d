/*
 * Copies four ItemCheck values into the row's text views on every bind.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemCheck;

import java.util.List;

/**
 * 检查记录: device number, person, description and time.
 */
public class CheckViewHolder extends BaseViewHolder<ItemCheck> {

    public CheckViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemCheck object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        // Views are looked up on every bind rather than cached, so a recycled row is always filled
        // from the item now at its position.
        TextView deviceNo = (TextView) findView(R.id.tv_device_no);
        TextView personName = (TextView) findView(R.id.tv_person_name);
        TextView describe = (TextView) findView(R.id.tv_content);
        TextView time = (TextView) findView(R.id.tv_time);

        // No tag or listener is set, so these rows do not respond to taps.
        deviceNo.setText(object.getDeviceNo());
        personName.setText(object.getPersonName());
        describe.setText(object.getDescribe());
        time.setText(object.getTime());
    }
}
