/*
 * Lets the user type a keyword, queries the server and lists the matching devices; tapping a row
 * opens that device's details. initView builds the adapter over the devices list, which onClick
 * empties and searchDevices refills from the response, each change followed by
 * notifyDataSetChanged. The adapter holds this same list object, so devices must never be
 * reassigned. The two colours are read once in initView and passed along for every parsed row.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索设备:关键字搜索,点击进入设备详情
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<Visitable> devices = new ArrayList<>();
    private ItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Resolved in initView and handed to DeviceListActivity.readDevice for every row.
     */
    private int appColor, redColor;
    private Intent intent;
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        appColor = getResources().getColor(R.color.appcolor);
        redColor = getResources().getColor(R.color.red);

        mTvToolbarTitle.setText("搜索");

        adapter = new ItemAdapter(devices, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is shared by all row views; only a root_view click opens details,
                // and its tag holds the row's position set when the row was bound.
                if (view.getId() == R.id.root_view) {
                    int position = (int) view.getTag();
                    ItemMyDevice device = (ItemMyDevice) devices.get(position);
                    intent = new Intent(context, DeviceDetailActivity.class);
                    // The whole device object travels in the extra, so ItemMyDevice must be
                    // storable in an Intent.
                    intent.putExtra("itemMyDevice", device);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.search_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // trim makes a keyword of only spaces count as empty, so no request is sent for
                // it.
                searchKeyword = searchEt.getText().toString().trim();
                if (searchKeyword.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入搜索关键字");
                } else {
                    // Each search replaces the rows of the one before.
                    devices.clear();
                    // Notifying before the request returns clears the screen at once, so old
                    // results never sit beside a new keyword.
                    adapter.notifyDataSetChanged();
                    searchDevices();
                }
                break;
        }
    }

    /**
     * No screen hands over a government id, so govId is 0. The rows are read by
     * DeviceListActivity.
     */
    private void searchDevices() {
        ApiClient.getApi().searchNew(0, searchKeyword).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "searchNew");
                // parseResult runs on the body first; the code then decides. For 200 the data
                // array is read, and a missing array counts as zero rows, which shows the
                // no-result message rather than failing.
                if (response.body().getCode() == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int length = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        devices.add(DeviceListActivity.readDevice(jsonArray.getJSONObject(i), appColor, redColor));
                    }
                    // Example: three objects in data add three rows to the list emptied by
                    // onClick, then one notify redraws them all.
                    adapter.notifyDataSetChanged();
                    if (length == 0) {
                        ToastUtils.showCenterMessage(context, "未搜索到设备");
                    }
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }
}
