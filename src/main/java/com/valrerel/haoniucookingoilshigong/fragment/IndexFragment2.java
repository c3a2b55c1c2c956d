/*
 * Lists notices from the server in a RecyclerView, with pull-to-refresh and an empty-state view.
 * initViews wires an ItemAdapter over the items list and then calls loadMessages. loadMessages
 * turns each element of the reply's data array into an ItemNotice and appends it to items. A
 * refresh clears items and notifies the adapter before requesting again, so each refresh rebuilds
 * the list instead of adding to it. After a successful reply, emptyView is visible only when items
 * is empty.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseFragment;
import com.valrerel.haoniucookingoilshigong.model.ItemNotice;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment2 extends BaseFragment {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;

    @BindView(R.id.empty_view)
    View emptyView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    private Intent intent;


    /**
     * Handed to ItemAdapter and changed in place. Every change here is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<Visitable> items = new ArrayList<>();

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_index2;
    }


    private void initViews() {

        tvToolbarTitle.setText("通知");
        ivToolbarLeft.setVisibility(View.GONE);

        // The adapter is created and attached before any request, so the callback always has an
        // adapter to notify.
        adapter = new ItemAdapter(items, activity);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(adapter);
        // Without this listener, pulling would not run the clear-and-reload below.
        mSrlFragmentMe.setOnRefreshListener(refreshListener); //刷新

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.getId();
            }
        });

        // Runs last, after the adapter and refresh listener are in place.
        loadMessages();

    }


    @OnClick({R.id.tv_toolbar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:


                break;
        }
    }


    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            // Clearing first keeps a refresh from stacking a second copy of the notices onto the
            // old ones. The list stays empty until the reply arrives.
            items.clear();
            adapter.notifyDataSetChanged();
            loadMessages();

        }
    };

    /**
     * 获取通知列表
     */
    private void loadMessages() {
        ApiClient.getApi().getMessages().enqueue(new BaseResultCallback<ResultDto>(activity, mSrlFragmentMe) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {

                // The body is parsed on every successful HTTP response, before its code is
                // checked.
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "getMessages");

                if (response.body().getCode() == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // A missing data array gives size 0, so the loop is skipped and emptyView
                    // becomes visible.
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject noticeJson = jsonArray.getJSONObject(i);
                        ItemNotice item = new ItemNotice();
                        item.setAlarmContent(noticeJson.getString("content"));
                        item.setTitle(noticeJson.getString("title"));
                        item.setTime(noticeJson.getString("createTime"));
                        // The id is the notice's position in this reply, not a server value. For
                        // example, the third notice gets id 2.
                        item.setId(i);
                        items.add(item);
                    }

                    // A single notify after all items are appended, rather than one per item.
                    adapter.notifyDataSetChanged();

                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);


                    // This check runs after the append, so it reflects the whole list, including
                    // anything loaded before if no refresh cleared it.
                    if (items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else
                        emptyView.setVisibility(View.GONE);

                } else {
                    // A non-200 code keeps whatever items are present and finishes the refresh
                    // with a false flag.
                    ToastUtils.showCenterToast(activity, response.body().getMessage());
                    RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, false);

                }


            }
        });

    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass, because this fragment makes no EventBus registration
        // to undo.
        super.onDestroyView();
    }
}
