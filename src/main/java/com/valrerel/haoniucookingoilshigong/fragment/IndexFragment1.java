/*
 * Shows how many devices the server reports and sends toolbar and tile taps to other activities.
 * loadDeviceList fetches the device list and writes its size into totalNum. It runs once when the
 * view is set up, again on each pull-to-refresh, and again on each RefreshNumEvent posted on the
 * EventBus, so other code can trigger a recount by posting that event. Each reply ends the refresh
 * with a success or failure flag. The EventBus subscription runs from getLayoutId to
 * onDestroyView.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import retrofit2.Call;
import retrofit2.Response;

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


    /**
     * Reused by every branch of onClick, so it only holds the most recently started Intent.
     */
    private Intent intent;
    private int deviceCount;

    /**
     * 刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Pull-to-refresh re-runs the same request as the first load, and the callback stops
            // the spinner.
            loadDeviceList();
        }
    };

    @Override
    protected void initView() {
        // initToolbar installs the refresh listener and toolbar text before the first request is
        // enqueued.
        initToolbar();
        loadDeviceList();
    }

    @Override
    protected int getLayoutId() {
        // EventBus registration is made here and undone in onDestroyView. Moving one without the other leaves
        // a subscriber registered, or unregisters one that never was.
        EventBus.getDefault().register(this);
        return R.layout.fragment_index1;
    }

    /**
     * 获取设备列表信息
     */
    private void loadDeviceList() {
        // The request is asynchronous. BaseResultCallback is given the activity and the refresh
        // layout, and only onSuccess is overridden here.
        ApiClient.getApi().getDeviceList().enqueue(new BaseResultCallback<ResultDto>(activity, mSrlFragmentMe) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // Starts at 0 so a reply without a data array shows "0" rather than an old number.
                // For example, a data array of 3 entries shows "3" and a missing data key shows
                // "0".
                int count = 0;
                // The body is parsed on every successful HTTP response, before its code is
                // checked.
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "getDeviceList");
                // Only code 200 updates the count. Any other code shows the server message and
                // leaves totalNum as it was.
                if (response.body().getCode() == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null)
                        count = jsonArray.size();
                    // Concatenating with "" passes text. TextView.setText(int) would treat the
                    // number as a resource id.
                    totalNum.setText("" + count);

                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
                } else {
                    ToastUtils.showCenterToast(activity, response.body().getMessage());

                    // A false flag marks the refresh as failed when the server code is not 200.
                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, false);

                }

            }
        });

    }


    private void initToolbar() {
        tvToolbarTitle.setText("设备");
        ivToolbarLeft.setVisibility(View.GONE);
        tvToolbarRight.setText("搜索");
        // Without this listener, pulling the layout would not trigger loadDeviceList.
        mSrlFragmentMe.setOnRefreshListener(refreshListener); //刷新

    }

    /**
     * All four views route to this one method, which tells them apart by view id.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.add_device, R.id.installed_device, R.id.ll_hitch_report})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.add_device:
                intent = new Intent(activity, AddDeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.installed_device:
                intent = new Intent(activity, DeviceListActivity.class);
                // Passes flag 0 as an int extra that DeviceListActivity reads.
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.ll_hitch_report:
                intent = new Intent(activity, HitchListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event and
     * starts a fresh count request.
     */
    @Subscribe
    public void refreshNum(RefreshNumEvent refreshNum) {
        loadDeviceList();
    }


    @Override
    public void onDestroyView() {
        // Unregistering before super stops further RefreshNumEvent deliveries while the view is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
