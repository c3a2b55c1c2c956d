/*
 * Fetches cuisine choices from the server, shows them in a list, and returns the tapped one to the
 * caller as an activity result. initView builds the adapter over the shared items list, sets the
 * row click handler, and then starts the single request. The response is appended to items and the
 * adapter is notified. Picking a row sets RESULT_OK with the cuisine's id and name and closes the
 * screen.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.app.Activity;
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

public class CookStyleListActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    /**
     * Shared by the adapter and the network callback. The adapter is built over this same
     * instance, so the list must be changed in place and never reassigned.
     */
    private List<Visitable> items = new ArrayList<>();
    private int appColor, redColor;
    private Intent intent;

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {

        }
    }


    private void loadCookStyles() {
        ApiClient.getApi().getCuisineList()
                .enqueue(new BaseResultCallback<ResultDto<List<ItemCookStyle>>>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto<List<ItemCookStyle>>> call, Response<ResultDto<List<ItemCookStyle>>> response) {
                        ResponseUtils.parseResult(response.body(), "getCookStyleList");
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the list as it was.
                        if (response.body().getCode() == 200) {

                            // This appends rather than replaces, so each call to loadCookStyles
                            // adds to what is already shown. It runs once, from initViews.
                            items.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                        }

                    }
                });
    }

    private void initViews() {
        appColor = getResources().getColor(R.color.appcolor);
        redColor = getResources().getColor(R.color.red);

        mTvToolbarTitle.setText("菜系选择");
        adapter = new ItemAdapter(items, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.root_view:
                        // The row's index is read from its tag. The tag must hold an Integer or
                        // this cast fails.
                        int position = (int) view.getTag();
                        // The element at that position must be an ItemCookStyle. items only ever
                        // receives getCuisineList data.
                        ItemCookStyle itemCookStyle = (ItemCookStyle) items.get(position);
                        Intent intent = new Intent();
                        // The result carries the chosen cuisine under the keys cookStyleId and
                        // cookStyleName.
                        intent.putExtra("cookStyleId", itemCookStyle.getId());
                        intent.putExtra("cookStyleName", itemCookStyle.getName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                        break;
                    default:
                        break;
                }
            }
        });
        // Runs last so that the adapter and click listener exist before any response can notify
        // them.
        loadCookStyles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_style_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
