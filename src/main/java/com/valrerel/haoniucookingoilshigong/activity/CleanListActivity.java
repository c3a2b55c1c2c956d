/*
 * Lists the self-clean records for the device number passed in, loading them from the server into
 * a single-column list. Tapping a record whose status is -1 reopens it in AddSelfCleanActivity so
 * it can be completed; any other status opens CleanDetailActivity with the record. The activity
 * subscribes to RefreshCleanEvent on EventBus, which clears the list and fetches it again.
 * Registration in getLayoutId is paired with unregistration in onDestroy.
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
import com.valrerel.haoniucookingoilshigong.event.RefreshCleanEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemSelfClean;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自助清洗记录列表
 */
public class CleanListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    /**
     * Shared with the adapter by reference. The load callback only appends to it, so every reload
     * must clear it first.
     */
    private List<Visitable> cleanItems=new ArrayList<>();//自助清洗列表

    private Intent addIntent;
    private long deviceId;
    private String deviceNo;

    @Override
    protected int getLayoutId() {
        // Registered before any view is set up. EventBus throws if the same object registers
        // twice, so this must run once per instance, matching the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_clean_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews(){
        mTvToolbarTitle.setText("清洗记录");
        deviceId=getIntent().getLongExtra("deviceId",0L);
        // The device number is the key for the server query. If the extra is absent, it stays
        // null.
        deviceNo=getIntent().getStringExtra("deviceNo");
        adapter=new ItemAdapter(cleanItems,context);
        layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    int position=(int)view.getTag();
                    // The tag is the tapped row's position in cleanItems. The cast holds because
                    // loadCleanList only ever adds ItemSelfClean objects.
                    ItemSelfClean item=(ItemSelfClean)cleanItems.get(position);
                    if(item.getStatus()==-1){
                        // The record id is passed as a string by concatenating it with "".
                        AddSelfCleanActivity.start(CleanListActivity.this,item.getDeviceNo(),""+item.getId());
                    }else{
                        addIntent=new Intent(context,CleanDetailActivity.class);
                        addIntent.putExtra("itemClean",item);
                        startActivity(addIntent);
                    }
                }
            }
        });

        loadCleanList();
    }

    private void loadCleanList(){
        // Runs asynchronously. Results are only appended, so two calls without a clear in between
        // would show each record twice.
        ApiClient.getApi().getMineWashList(deviceNo).enqueue(new BaseResultCallback<ResultDto<List<ItemSelfClean>>>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto<List<ItemSelfClean>>> call, Response<ResultDto<List<ItemSelfClean>>> response) {
                ResponseUtils.parseResult(response.body(),"mineWashList");
                // Code 200 means success. Any other code shows the server's message and leaves the
                // list as it was.
                if(response.body().getCode()==200){
                    // A device without wash records may come back with no data at all.
                    if(response.body().getData()!=null)
                        cleanItems.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showCenterToast(context,response.body().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.add_btn})
    void onClick(View v) {
        if(v.getId()==R.id.add_btn){
            addIntent=new Intent(context,AddSelfCleanActivity.class);
            // The device number travels under the "extra" key when a new record is added.
            addIntent.putExtra("extra",deviceNo);
            startActivity(addIntent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshClean(RefreshCleanEvent event) {
        // Clearing and notifying before the request empties the screen at once and keeps the
        // append in loadCleanList from duplicating rows.
        cleanItems.clear();
        adapter.notifyDataSetChanged();
        loadCleanList();
    }
}
