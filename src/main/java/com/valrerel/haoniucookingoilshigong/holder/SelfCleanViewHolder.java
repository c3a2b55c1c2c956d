/*
 * Fills one cleaning-record row with the device number, creation time and a status label chosen
 * from the item's code, then tags the row with its position for the adapter's shared click
 * listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemSelfClean;

import java.util.List;

/**
 * 清洗记录: device number, time and status (-1 待补充, 0 审核中, 1 审核拒绝, 2 审核通过).
 */
public class SelfCleanViewHolder extends BaseViewHolder<ItemSelfClean> {

    public SelfCleanViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemSelfClean object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView deviceNo = (TextView) findView(R.id.tv_device_no);
        TextView time = (TextView) findView(R.id.tv_time);
        TextView status = (TextView) findView(R.id.tv_status);

        deviceNo.setText("设备编号：" + object.getDeviceNo());
        // The time is shown as the raw createTime text with no label, unlike the device number.
        time.setText(object.getCreateTime());
        if (object.getStatus() == -1) {
            status.setText("待补充");
        } else if (object.getStatus() == 0) {
            status.setText("审核中");
        } else if (object.getStatus() == 1) {
            status.setText("审核拒绝");
        } else if (object.getStatus() == 2) {
            status.setText("审核通过");
        } else {
            // Any code outside -1 to 2, e.g. 3, clears the label, which also wipes text left by
            // the row's previous item.
            status.setText("");
        }

        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
