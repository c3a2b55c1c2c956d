/*
 * Shows the signed-in user's devices as a paged list in a pull-to-refresh layout. Pull-down resets
 * to page 1 and clears the list, and pull-up moves to the next page; both then call loadDevices.
 * loadDevices turns each row of the reply into an ItemMyDevice through readDevice and appends it
 * to the shared devices list. The page counter and that list are shared by the two listeners and
 * the reply callback, so a failed page is stepped back. Tapping a row opens DeviceDetailActivity
 * with that device.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.util.AppConstants;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;

    /**
     * Rows from every successful page, in the order they arrived; refresh empties it, and the
     * click handler indexes it by a row's tag.
     */
    private List<Visitable> devices = new ArrayList<>();
    private ItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int appColor, redColor;
    private Intent intent;
    private int flag = 0;
    /**
     * One-based page number; load-more raises it before its request and a failed request lowers it
     * again, so it names the last page asked for.
     */
    private int page = 1;

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        // Resolved once here and passed to readDevice, which picks one of the two per row by alarm
        // status.
        appColor = getResources().getColor(R.color.appcolor);
        redColor = getResources().getColor(R.color.red);
        flag = getIntent().getIntExtra("flag", 0);

        mTvToolbarTitle.setText("设备列表");

        adapter = new ItemAdapter(devices, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mSrlFragmentMe.setOnRefreshListener(refreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(loadMoreListener);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {

                    // The row view's tag is read as its index in devices, and that entry is cast
                    // to ItemMyDevice.
                    int position = (int) view.getTag();
                    ItemMyDevice device = (ItemMyDevice) devices.get(position);
                    intent = new Intent(context, DeviceDetailActivity.class);
                    intent.putExtra("itemMyDevice", device);
                    startActivity(intent);

                }
            }
        });

        // First load happens on open with page still 1.
        loadDevices();
    }

    /**
     * 上拉加载
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Raised before the request so loadDevices asks for the next page; the failure paths
            // in loadDevices lower it again.
            page++;
            loadDevices();
        }
    };
    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            // Clearing before the request makes page 1 replace the old rows rather than append to
            // them.
            devices.clear();
            adapter.notifyDataSetChanged();
            loadDevices();
        }
    };

    private void loadDevices() {

        // Asks for page `page` with AppConstants.defaultPageSize rows; a success appends to
        // devices rather than replacing them.
        ApiClient.getApi().getDeviceListNew(page, AppConstants.defaultPageSize).enqueue(new BaseResultCallback<ResultDto>(context, mSrlFragmentMe) {
            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                // A failed page is asked for again by the next pull-up.
                if (page > 1) page--;
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "getDeviceListNew");
                // The code is read from the body without a null check, so a reply with no body
                // fails here.
                int code = response.body().getCode();
                if (code == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // A null data array counts as an empty page, so the refresh or load-more still
                    // finishes and the empty view follows the list.
                    if (jsonArray == null) jsonArray = new JSONArray();
                    int length = jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        // Rows are appended in reply order after any rows already loaded.
                        devices.add(readDevice(jsonArray.getJSONObject(i), appColor, redColor));
                    }
                    adapter.notifyDataSetChanged();
                    // 显示加载成功的UI
                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
                    RefreshStateHelper.finishLoadMoreIfLoading(mSrlFragmentMe, true);
                    // The empty view depends on the whole list, not this page, so an empty later
                    // page keeps earlier rows visible.
                    mEmptyView.setVisibility(devices.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showCenterMessage(context, response.body().getMessage());
                    // Example: a load-more for page 3 gets a non-200 code, page returns to 2, and
                    // the next pull-up asks for 3 again.
                    if (page > 1) page--;
                    // 显示加载失败的UI
                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, false);
                    RefreshStateHelper.finishLoadMoreIfLoading(mSrlFragmentMe, false);
                }
            }
        });
    }

    /**
     * Reads one device row of a device list reply (getDeviceListNew, searchNew).
     */
    static ItemMyDevice readDevice(JSONObject json, int appColor, int redColor) {
        ItemMyDevice device = new ItemMyDevice();
        device.setId(json.getLongValue("id"));
        device.setAddress(json.getString("wholeAddress"));
        device.setDeviceName(json.getString("brand"));
        device.setTime(json.getString("createTime"));
        device.setDeviceNo(json.getString("deviceNo"));
        device.setUseDays(json.getString("useDay") + "天");
        json.getJSONObject("member");
        JSONObject deviceStatus = json.getJSONObject("deviceStatus");
        // The device counts as on only when onlineStatus equals 1.
        device.setOn(deviceStatus.getInteger("onlineStatus") == 1);
        int mgAlarmStatus = deviceStatus.getInteger("mgAlarm");

        int timeoutStatus = deviceStatus.getInteger("timeoutStatus");
        // 0 is shown as 正常 and any other value as 报警; the raw number is kept beside the text.
        device.setTimeoutStatus(timeoutStatus == 0 ? "正常" : "报警");
        device.setTimeoutStatusInt(timeoutStatus);


        device.setDeviceModel("");
        int alarmStatus = deviceStatus.getInteger("alarmStatus");
        // Codes 1 and 3 share one text; any code other than 0, 1 or 3 leaves the text unset while
        // the raw code is still stored.
        if (alarmStatus == 0) {
            device.setAlarmStatus("正常");
        }
        if (alarmStatus == 1) {
            device.setAlarmStatus("未清洗报警");
        }
        if (alarmStatus == 3) {
            device.setAlarmStatus("未清洗报警");
        }
        device.setMgAlarmStatusInt(mgAlarmStatus);
        device.setAlarmStatusInt(alarmStatus);


        // Only alarmStatus 0 gets appColor; every other code, including 2, gets redColor.
        device.setColorId(alarmStatus == 0 ? appColor : redColor);
        device.setUseCycle(json.getInteger("washCycle")+"天");
        return device;
    }
}
