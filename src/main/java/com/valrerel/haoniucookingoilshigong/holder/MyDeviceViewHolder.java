/*
 * Binds one device card: nine text fields from an ItemMyDevice, three of them coloured by the
 * item's state, with the card wired to the adapter's shared click listener. Colours for online and
 * timeout come from resources through the adapter's context.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;

import java.util.List;

/**
 * 我的设备. The alarm text takes the item's colour; online is green and offline gray; a timeout
 * alarm is red.
 */
public class MyDeviceViewHolder extends BaseViewHolder<ItemMyDevice> {

    public MyDeviceViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemMyDevice object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView deviceName = (TextView) findView(R.id.tv_device_name);
        TextView online = (TextView) findView(R.id.tv_online);
        TextView deviceNo = (TextView) findView(R.id.tv_device_no);
        TextView address = (TextView) findView(R.id.tv_address);
        TextView time = (TextView) findView(R.id.tv_time);
        TextView useDays = (TextView) findView(R.id.tv_use_days);
        TextView useCycle = (TextView) findView(R.id.tv_use_cycle);
        TextView alarmStatus = (TextView) findView(R.id.tv_alarm_status);
        TextView timeoutStatus = (TextView) findView(R.id.tv_timeout_status);
        Resources res = adapter.getContext().getResources();

        deviceName.setText(object.getDeviceName());
        // The label and its colour both follow isOn, e.g. false gives 离线 in gray; both are set on
        // every bind so a recycled card loses the last device's colour.
        online.setText(object.isOn() ? "在线" : "离线");
        online.setTextColor(res.getColor(object.isOn() ? R.color.green : R.color.gray));
        deviceNo.setText("设备编号：" + object.getDeviceNo());
        address.setText("安装地址：" + object.getAddress());
        time.setText("安装时间：" + object.getTime());
        useDays.setText("已使用：" + object.getUseDays());
        useCycle.setText("清洗周期：" + object.getUseCycle());
        alarmStatus.setText("清洗状态：" + object.getAlarmStatus());
        // The alarm colour is not resolved through res like the other two; the item already
        // carries the final colour.
        alarmStatus.setTextColor(object.getColorId());
        timeoutStatus.setText("超时状态：" + object.getTimeoutStatus());
        // Only timeoutStatusInt 0 keeps the app colour; any other code, e.g. 1 or -1, turns the
        // text red.
        timeoutStatus.setTextColor(res.getColor(object.getTimeoutStatusInt() == 0 ? R.color.appcolor : R.color.red));

        // The position in the tag lets the shared listener tell which card was tapped.
        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
