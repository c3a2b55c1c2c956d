/*
 * Connects DeviceDetailActivity's annotated fields to views in its layout and sends clicks on four
 * buttons to its onClick, then undoes all of it in unbind. Construction looks up every view by id,
 * so a layout missing one of them fails at bind time rather than leaving a null field. Each click
 * goes through a DebouncingOnClickListener, which ignores a click that follows another too
 * quickly. unbind nulls every field, detaches the four listeners and may run only once per
 * binding.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;
import com.youth.banner.Banner;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind clears it and uses null to detect that it has already run.
     */
    private DeviceDetailActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View viewCleanRecord;
    private View viewFixRecord;
    private View viewDeviceDetail;
    private View viewDataRecord;

    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        // The window's decor view is the lookup root, so every view in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found or the view is not the requested class, e.g. a
        // banner id bound to a plain view.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        target.onlineStatus = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'onlineStatus'", TextView.class);
        target.alarmStatus = Utils.findRequiredViewAsType(source, R.id.alarm_status, "field 'alarmStatus'", TextView.class);
        target.mgAlarmStatus = Utils.findRequiredViewAsType(source, R.id.mgalarm_status, "field 'mgAlarmStatus'", TextView.class);
        target.timeoutStatus = Utils.findRequiredViewAsType(source, R.id.timeout_status, "field 'timeoutStatus'", TextView.class);
        target.useCycle = Utils.findRequiredViewAsType(source, R.id.use_cycle, "field 'useCycle'", TextView.class);
        target.useDays = Utils.findRequiredViewAsType(source, R.id.use_days, "field 'useDays'", TextView.class);
        target.installTime = Utils.findRequiredViewAsType(source, R.id.install_time, "field 'installTime'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.deviceNo = Utils.findRequiredViewAsType(source, R.id.device_no, "field 'deviceNo'", TextView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.avg2 = Utils.findRequiredViewAsType(source, R.id.avg2, "field 'avg2'", TextView.class);
        target.avg8 = Utils.findRequiredViewAsType(source, R.id.avg8, "field 'avg8'", TextView.class);
        target.smokeDensity = Utils.findRequiredViewAsType(source, R.id.smoke_density, "field 'smokeDensity'", TextView.class);
        target.granularity = Utils.findRequiredViewAsType(source, R.id.granularity, "field 'granularity'", TextView.class);
        target.methaneDiameter = Utils.findRequiredViewAsType(source, R.id.methane_diameter, "field 'methaneDiameter'", TextView.class);
        target.fengjiStatus = Utils.findRequiredViewAsType(source, R.id.fengji_status, "field 'fengjiStatus'", TextView.class);
        target.fengjiDianliuVal = Utils.findRequiredViewAsType(source, R.id.fengji_dianliu_val, "field 'fengjiDianliuVal'", TextView.class);
        target.jinghuaqiStatus = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_status, "field 'jinghuaqiStatus'", TextView.class);
        target.jinghuaqiDianliuVal = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_dianliu_val, "field 'jinghuaqiDianliuVal'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // All four buttons call the same onClick, which switches on the clicked view's id to
        // choose the screen to open.
        view = Utils.findRequiredView(source, R.id.fix_record_btn, "method 'onClick'");
        viewFixRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_detail_btn, "method 'onClick'");
        viewDeviceDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_data_record, "method 'onClick'");
        viewDataRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_record_btn, "method 'onClick'");
        viewCleanRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and clearing the field first means a second unbind throws "Bindings
        // already cleared." instead of touching views again.
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the bound views.
        target.mTvToolbarTitle = null;
        target.mTvToolbarRight = null;
        target.onlineStatus = null;
        target.alarmStatus = null;
        target.mgAlarmStatus = null;
        target.timeoutStatus = null;
        target.useCycle = null;
        target.useDays = null;
        target.installTime = null;
        target.scrollView = null;
        target.phone = null;
        target.deviceNo = null;
        target.deviceName = null;
        target.avg2 = null;
        target.avg8 = null;
        target.smokeDensity = null;
        target.granularity = null;
        target.methaneDiameter = null;
        target.fengjiStatus = null;
        target.fengjiDianliuVal = null;
        target.jinghuaqiStatus = null;
        target.jinghuaqiDianliuVal = null;
        target.banner = null;

        // Each listener is removed before its view reference is dropped, so a later click cannot
        // reach the activity's onClick.
        viewFixRecord.setOnClickListener(null);
        viewFixRecord = null;
        viewDeviceDetail.setOnClickListener(null);
        viewDeviceDetail = null;
        viewDataRecord.setOnClickListener(null);
        viewDataRecord = null;
        viewCleanRecord.setOnClickListener(null);
        viewCleanRecord = null;
    }
}
