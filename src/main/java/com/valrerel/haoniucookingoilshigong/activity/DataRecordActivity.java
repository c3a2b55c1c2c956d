/*
 * Shows a device's history records page by page, with pull-to-refresh and load-more. The device
 * number comes from the launching intent. loadRecords asks the server for page pageNo of that
 * device at the default page size and appends the result to items, which the adapter displays.
 * Refresh goes back to page one and clears the list before loading, and load-more advances pageNo
 * first. Each failure path steps pageNo back, so the same page is requested next time. Each
 * outcome also ends the refresh or load-more indicator with a success flag.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemDeviceData;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.AppConstants;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DataRecordActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.empty_view)
    View emptyView;

    private Intent intent;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    private List<Visitable> items = new ArrayList<>();
    /**
     * One-based page counter shared by both listeners and the callback. It holds the page most
     * recently requested, or after a failure the page before it.
     */
    private int pageNo = 1;
    private String deviceNo;
    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNo = 1;
            // Items are cleared before the request is sent, so a failed refresh leaves the list
            // empty instead of showing the old data.
            items.clear();
            adapter.notifyDataSetChanged();
            loadRecords();
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            pageNo++;
            loadRecords();
        }
    };

    private void loadRecords() {
        // deviceNo must be read from the intent before the first call. initViews does that before
        // it calls here.
        ApiClient.getApi().getHistoryData(deviceNo, pageNo, AppConstants.defaultPageSize)
                .enqueue(new BaseResultCallback<ResultDto<List<ItemDeviceData>>>(context, mSrlFragmentMe) {
                    @Override
                    public void onFailure(Call<ResultDto<List<ItemDeviceData>>> call, Throwable t) {
                        // A failed page is asked for again by the next load-more.
                        if (pageNo > 1) pageNo--;
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onSuccess(Call<ResultDto<List<ItemDeviceData>>> call, Response<ResultDto<List<ItemDeviceData>>> response) {
                        ResponseUtils.parseResult(response.body(), "excessiveRecord");
                        if (response.body().getCode() == 200) {
                            List<ItemDeviceData> data = response.body().getData();
                            // A null page is treated as an empty one, so the size check and addAll
                            // below cannot fail on it.
                            if (data == null) data = new ArrayList<>();
                            // The empty view is shown only when the first page has no records. An
                            // empty later page, such as page 4 after three full pages, hides it
                            // and adds nothing.
                            if (data.size() == 0 && pageNo == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            items.addAll(data);
                            adapter.notifyDataSetChanged();
                            RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
                            RefreshStateHelper.finishLoadMoreIfLoading(mSrlFragmentMe, true);

                        } else {
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                            // Example: a load-more for page 3 that returns a non-200 code puts
                            // pageNo back to 2, so the next load-more asks for page 3 again. Page
                            // 1 is never stepped below.
                            if (pageNo > 1) pageNo--;
                            RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, false);
                            RefreshStateHelper.finishLoadMoreIfLoading(mSrlFragmentMe, false);
                        }
                    }
                });
    }

    private void initViews() {

        mTvToolbarTitle.setText("设备数据");
        deviceNo = getIntent().getStringExtra("deviceNo");
        adapter = new ItemAdapter(items, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(adapter);
        // Listeners are attached after the adapter exists, because both of them lead to
        // notifyDataSetChanged on it.
        mSrlFragmentMe.setOnRefreshListener(refreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(loadMoreListener);
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excessive_record;
    }

    @Override
    protected void initView() {
        initViews();
    }
}
