/*
 * Shows the server's list of fault reports and leads to a report's detail screen or to a
 * new-report screen. getLayoutId registers the activity with EventBus. initView attaches an
 * adapter over the shared items list and starts the first load. A RefreshHitchListEvent empties
 * the list and loads again, and onDestroy unregisters. Every change to items must be followed by
 * notifyDataSetChanged, because the adapter reads the same list object.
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
import com.valrerel.haoniucookingoilshigong.event.RefreshHitchListEvent;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.model.HitchReportBean;
import com.valrerel.haoniucookingoilshigong.model.ItemHitchReport;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class HitchListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.add_btn)
    TextView tvAddBtn;

    private ItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Intent intent;
    /**
     * The same list object is handed to ItemAdapter, so its contents are changed in place and the
     * reference is never replaced.
     */
    private List<Visitable> items = new ArrayList<>();

    private long hitchId;
    private String reportType;


    /**
     * Runs asynchronously, and the result arrives in onSuccess. When the code is 200 it appends
     * the returned entries, and any other code shows the server's message as a toast.
     */
    private void loadReports() {
        ApiClient.getApi().getReportExceptionList().enqueue(new BaseResultCallback<ResultDto<HitchReportBean>>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto<HitchReportBean>> call, Response<ResultDto<HitchReportBean>> response) {
                // The parsed value is not used here; the call is made only for its side effects.
                ResponseUtils.parseResult(response.body(), "reportExceptionList");
                if (response.body().getCode() == 200) {
                    // Appends rather than replaces, so any reload must clear items first, as
                    // onRefreshHitchList does.
                    if (response.body().getData() != null && response.body().getData().getList() != null)
                        items.addAll(response.body().getData().getList());
                    // Runs even when data or its list is null, so the screen shows whatever items
                    // already holds.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());

                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The matching unregister is in onDestroy. EventBus requires this registration before
        // onRefreshHitchList can receive events.
        EventBus.getDefault().register(this);
        return R.layout.activity_clean_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        mTvToolbarTitle.setText("故障上报记录");
        tvAddBtn.setText("故障上报");
        adapter = new ItemAdapter(items, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter supplies the row position as the clicked view's Integer tag. The cast to
        // ItemHitchReport assumes that every entry loadReports added has that type.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.root_view:
                        int index = (int) view.getTag();
                        ItemHitchReport info = (ItemHitchReport) items.get(index);
                        intent = new Intent(context, HitchDetailActivity.class);
                        // Passing the object through putExtra means ItemHitchReport must implement
                        // Serializable or Parcelable. HitchDetailActivity reads it under the key
                        // "detailInfo".
                        intent.putExtra("detailInfo",info);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The first load runs after the adapter is attached, so the callback's
        // notifyDataSetChanged reaches an adapter that is ready.
        loadReports();
    }


    /**
     * Opens the report form and does not reload on return. The list refreshes only when a
     * RefreshHitchListEvent arrives.
     */
    @OnClick(R.id.add_btn)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                intent = new Intent(context, AddHitchReportActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no further events are delivered to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With the default POSTING thread mode this runs on the thread that posted the event. The
     * adapter calls below therefore need the event to be posted from the main thread.
     */
    @Subscribe
    public void onRefreshHitchList(RefreshHitchListEvent event) {
        // Clearing first keeps the reload from appending onto old rows, and the immediate notify
        // removes the stale rows from the screen while the request is in flight.
        items.clear();
        adapter.notifyDataSetChanged();
        loadReports();
    }
}
