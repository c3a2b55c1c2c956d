/*
 * Turns one ItemDeviceData into six labelled lines: upload time, three measured values, and the
 * fan and purifier states with their currents.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemDeviceData;

import java.util.List;

/**
 * 设备数据记录: the readings of one upload. Status 1 is 开, anything else 关.
 */
public class DeviceDataViewHolder extends BaseViewHolder<ItemDeviceData> {

    public DeviceDataViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemDeviceData object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        TextView time = (TextView) findView(R.id.tv_time);
        TextView smokeDensity = (TextView) findView(R.id.tv_smoke_density);
        TextView granularity = (TextView) findView(R.id.tv_granularity);
        TextView nonMethThycarb = (TextView) findView(R.id.tv_non_meth_thycarb);
        TextView fengJi = (TextView) findView(R.id.tv_fengji);
        TextView jinghuaqi = (TextView) findView(R.id.tv_jinghuaqi);

        time.setText(object.getUpTime());
        // Each value is appended to its label as it is, with no unit or rounding.
        smokeDensity.setText("油烟浓度：" + object.getSmokeDensity());
        granularity.setText("颗粒物：" + object.getGranularity());
        nonMethThycarb.setText("非甲烷总烃：" + object.getNonMethThycarb());
        // Example: a fan status of 1 builds 风机：开, a space, the current and then A; the current is
        // shown whatever the status is.
        fengJi.setText("风机：" + (object.getFengJiStatus() == 1 ? "开" : "关") + " " + object.getFengJiCurrent() + " A");
        // The purifier line follows the same rule as the fan line.
        jinghuaqi.setText("净化器：" + (object.getJinghuaqiStatus() == 1 ? "开" : "关") + " " + object.getJinghuaqiCurrent() + " A");
    }
}
