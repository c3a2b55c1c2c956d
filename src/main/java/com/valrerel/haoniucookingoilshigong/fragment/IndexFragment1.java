package com.valrerel.haoniucookingoilshigong.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.i_2;
import com.scwang.smartrefresh.layout.e.d_2;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.activity.AddDeviceActivity;
import com.valrerel.haoniucookingoilshigong.activity.DeviceListActivity;
import com.valrerel.haoniucookingoilshigong.activity.HitchListActivity;
import com.valrerel.haoniucookingoilshigong.activity.SearchActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseFragment;
import com.valrerel.haoniucookingoilshigong.event.RefreshNumEvent;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import j.m;

/**
 * Device tab. It shows how many devices the server lists and links to search, adding devices,
 * installed devices and fault reports.
 */
public class IndexFragment1 extends BaseFragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.total_num)
    TextView totalNum;

    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;


    private Intent intent;
    private int deviceCount;

    /**
     * 刷新监听
     */
    private d_2 refreshListener = new d_2() {
        @Override
        public void m(@NonNull i_2 refreshlayout) {
            // Pull-to-refresh reloads the device count. The request callback ends the refresh
            // state on both success and failure.
            loadDeviceList();
        }
    };

    @Override
    protected void initView() {
        initToolbar();
        loadDeviceList();
    }

    @Override
    protected int getLayoutId() {
        // EventBus registration is made here and undone in y0. Moving one without the other leaves
        // a subscriber registered, or unregisters one that never was.
        EventBus.getDefault().register(this);
        return R.layout.fragment_index1;
    }

    /**
     * 获取设备列表信息
     */
    private void loadDeviceList() {
        // Only the number of devices is used. The device entries themselves are not kept.
        ApiClient.getApi().getDeviceList().J(new BaseResultCallback<ResultDto>(activity, null) {
            @Override
            public void onSuccess(j.b_2<ResultDto> call, m<ResultDto> response) {
                // The count stays 0 when "data" is absent, so the display shows "0" rather than
                // failing.
                int count = 0;
                c.a.a.e_2 jsonObject = ResponseUtils.parseResult(response.a(), "getDeviceList");
                // Any code other than 200 shows the server message and ends the refresh as failed.
                // The previous count stays on screen.
                if (response.a().getCode() == 200) {
                    c.a.a.b_2 jsonArray = jsonObject.J0("data");
                    if (jsonArray != null)
                        count = jsonArray.size();
                    totalNum.setText("" + count);

                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
                } else {
                    ToastUtils.showCenterToast(activity, response.a().getMessage());

                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, false);

                }

            }
        });

    }


    private void initToolbar() {
        tvToolbarTitle.setText("设备");
        ivToolbarLeft.setVisibility(View.GONE);
        tvToolbarRight.setText("搜索");
        mSrlFragmentMe.l0(refreshListener); //刷新

    }

    /**
     * All four entries share one onClick and are told apart by view id. The intent field only ever
     * holds the most recent one.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.add_device, R.id.installed_device, R.id.ll_hitch_report})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                intent = new Intent(activity, SearchActivity.class);
                X1(intent);
                break;
            case R.id.add_device:
                intent = new Intent(activity, AddDeviceActivity.class);
                X1(intent);
                break;
            case R.id.installed_device:
                intent = new Intent(activity, DeviceListActivity.class);
                // Only the installed-device entry sets the "flag" extra, with 0.
                intent.putExtra("flag", 0);
                X1(intent);
                break;
            case R.id.ll_hitch_report:
                intent = new Intent(activity, HitchListActivity.class);
                X1(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Any RefreshNumEvent posted elsewhere refetches the device count.
     */
    @Subscribe
    public void refreshNum(RefreshNumEvent refreshNum) {
        loadDeviceList();
    }


    @Override
    public void y0() {
        EventBus.getDefault().unregister(this);
        super.y0();
    }
}
