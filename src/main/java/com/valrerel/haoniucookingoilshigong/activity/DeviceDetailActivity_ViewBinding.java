package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.i_2;
import android.support.annotation.t0;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.valrerel.haoniucookingoilshigong.R;
import com.youth.banner.Banner;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    private DeviceDetailActivity target;

    private View viewCleanRecord;
    private View viewFixRecord;
    private View viewDeviceDetail;
    private View viewDataRecord;

    @t0
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        // This uses the window's decor view, so it only finds the layout ids after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @t0
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each id and field name here must stay in step with the @BindView declarations in the
        // activity.
        target.mTvToolbarTitle = e_2.g(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mTvToolbarRight = e_2.g(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        target.onlineStatus = e_2.g(source, R.id.online_status, "field 'onlineStatus'", TextView.class);
        target.alarmStatus = e_2.g(source, R.id.alarm_status, "field 'alarmStatus'", TextView.class);
        target.mgAlarmStatus = e_2.g(source, R.id.mgalarm_status, "field 'mgAlarmStatus'", TextView.class);
        target.timeoutStatus = e_2.g(source, R.id.timeout_status, "field 'timeoutStatus'", TextView.class);
        target.useCycle = e_2.g(source, R.id.use_cycle, "field 'useCycle'", TextView.class);
        target.useDays = e_2.g(source, R.id.use_days, "field 'useDays'", TextView.class);
        target.installTime = e_2.g(source, R.id.install_time, "field 'installTime'", TextView.class);
        target.scrollView = e_2.g(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.phone = e_2.g(source, R.id.phone, "field 'phone'", TextView.class);
        target.deviceNo = e_2.g(source, R.id.device_no, "field 'deviceNo'", TextView.class);
        target.deviceName = e_2.g(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.avg2 = e_2.g(source, R.id.avg2, "field 'avg2'", TextView.class);
        target.avg8 = e_2.g(source, R.id.avg8, "field 'avg8'", TextView.class);
        target.smokeDensity = e_2.g(source, R.id.smoke_density, "field 'smokeDensity'", TextView.class);
        target.granularity = e_2.g(source, R.id.granularity, "field 'granularity'", TextView.class);
        target.methaneDiameter = e_2.g(source, R.id.methane_diameter, "field 'methaneDiameter'", TextView.class);
        target.fengjiStatus = e_2.g(source, R.id.fengji_status, "field 'fengjiStatus'", TextView.class);
        target.fengjiDianliuVal = e_2.g(source, R.id.fengji_dianliu_val, "field 'fengjiDianliuVal'", TextView.class);
        target.jinghuaqiStatus = e_2.g(source, R.id.jinghuaqi_status, "field 'jinghuaqiStatus'", TextView.class);
        target.jinghuaqiDianliuVal = e_2.g(source, R.id.jinghuaqi_dianliu_val, "field 'jinghuaqiDianliuVal'", TextView.class);
        target.banner = e_2.g(source, R.id.banner, "field 'banner'", Banner.class);
        // Each click view is kept in a field so that unbind() can detach its listener. All four
        // forward to the same target.onClick, which tells them apart by view id.
        view = e_2.f(source, R.id.fix_record_btn, "method 'onClick'");
        viewFixRecord = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = e_2.f(source, R.id.device_detail_btn, "method 'onClick'");
        viewDeviceDetail = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = e_2.f(source, R.id.rl_data_record, "method 'onClick'");
        viewDataRecord = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = e_2.f(source, R.id.clean_record_btn, "method 'onClick'");
        viewCleanRecord = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        DeviceDetailActivity target = this.target;
        // The target is cleared right after this check, so a second unbind() is detected and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views after unbinding.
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

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the target.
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
