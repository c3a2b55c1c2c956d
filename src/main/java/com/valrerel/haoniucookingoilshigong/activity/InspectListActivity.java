/*
 * Lists the inspection records of one device and lets the user open a record or add a new one.
 * initViews reads deviceId, wires the adapter and its click listener, then calls loadInspectList,
 * which appends the server's records to inspectItems. The activity listens on EventBus from layout
 * setup until onDestroy. An InspectFinishedEvent empties the list and loads it again, so the rows
 * reflect the server after an inspection finishes.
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
import com.valrerel.haoniucookingoilshigong.event.InspectFinishedEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemInspect;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 运维记录列表
 */
public class InspectListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    /**
     * Shared by the adapter and the click listener: a tapped position indexes this list, so it
     * must change only together with notifyDataSetChanged.
     */
    private List<Visitable> inspectItems = new ArrayList<>();//运维记录列表

    private Intent intent;
    /**
     * 0 when the intent carries no deviceId; the same value goes to the server and to
     * InspectCommitActivity.
     */
    private long deviceId;

    @Override
    protected int getLayoutId() {
        // Registered here and unregistered in onDestroy, so a finished inspection reloads the list.
        EventBus.getDefault().register(this);
        return R.layout.activity_inspect_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        mTvToolbarTitle.setText("运维记录");
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        adapter = new ItemAdapter(inspectItems, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    int position = (int) view.getTag();
                    intent = new Intent(context, InspectDetailActivity.class);
                    // Every element was added as an ItemInspect in loadInspectList, so the cast
                    // holds.
                    intent.putExtra("itemInspect", (ItemInspect) inspectItems.get(position));
                    startActivity(intent);
                }
            }
        });

        loadInspectList();
    }

    private void loadInspectList() {
        // Results are appended, so a reload must clear the list first.
        ApiClient.getApi().getInspectList(deviceId).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "getInspectList");
                if (response.body().getCode() == 200) {
                    // A reply without a data array leaves the list as it was but still refreshes
                    // the adapter.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        inspectItems.addAll(jsonArray.toJavaList(ItemInspect.class));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any non-200 code shows the server message and leaves the list untouched.
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.add_btn})
    void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            intent = new Intent(context, InspectCommitActivity.class);
            // Passes the same deviceId so the new record is made for this device.
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onInspectFinished(InspectFinishedEvent event) {
        // The list is emptied and redrawn before the request, so the old rows vanish even if the
        // reload fails.
        inspectItems.clear();
        adapter.notifyDataSetChanged();
        loadInspectList();
    }
}
