/*
 * Shows the power-supply options fetched from the server and hands the chosen one back to the
 * caller. initView sets up the list and adapter first, then loadPowerStyles fills visitables when
 * the response arrives. A tap reads the row at the tag position and finishes with RESULT_OK.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemCookStyle;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择取电方式
 */
public class PowerStyleListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter styleAdapter;

    /**
     * Backing list shared with styleAdapter. loadPowerStyles fills it and the click listener reads
     * from it by position.
     */
    private List<Visitable> visitables = new ArrayList<>();

    private int themeColor;
    private int redColor;

    private Intent launchIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_style_list;
    }

    @Override
    protected void initView() {
        initViews();
        loadPowerStyles();
    }

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void initViews() {
        themeColor = getResources().getColor(R.color.appcolor);
        redColor = getResources().getColor(R.color.red);
        mTvToolbarTitle.setText("取电方式");
        styleAdapter = new ItemAdapter(visitables, context);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.root_view) {
                    // Relies on the adapter putting an Integer position tag on each row's root
                    // view.
                    int position = (int) v.getTag();
                    ItemCookStyle style = (ItemCookStyle) visitables.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cookStyleId", style.getId());
                    intent.putExtra("cookStyleName", style.getName());
                    // The caller receives cookStyleId and cookStyleName.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 加载取电方式列表
     */
    private void loadPowerStyles() {
        // BaseResultCallback is given the context and null; only onSuccess is overridden here, so
        // other outcomes are left to the base class.
        ApiClient.getApi().getPowers().enqueue(new BaseResultCallback<ResultDto<List<ItemCookStyle>>>(context, null) {

            @Override
            public void onSuccess(Call<ResultDto<List<ItemCookStyle>>> call, Response<ResultDto<List<ItemCookStyle>>> response) {
                // parseResult receives the body with a tag string before the code is checked.
                ResponseUtils.parseResult(response.body(), "getPowersList");
                // Only code 200 adds rows. addAll appends without clearing, so this load is meant
                // to run once, from initView.
                if (response.body().getCode() == 200) {
                    visitables.addAll(response.body().getData());
                    styleAdapter.notifyDataSetChanged();
                } else {
                    // Any other code shows the server's message and leaves the list as it was,
                    // empty on first load.
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
