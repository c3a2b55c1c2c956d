/*
 * Builds a screen with a four-tab ViewPager, a horizontal RecyclerView over the items list, and a
 * request to the server's alarm-count endpoint. initViews wires the adapter, enqueues
 * loadAlarmCount, and then attaches the pager to the tab strip. A CreateOrderEvent posted on the
 * EventBus clears items and runs the request again. The subscription runs from getLayoutId to
 * onDestroyView. The tabTitles array sets the page count, the page titles and the offscreen limit.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseFragment;
import com.valrerel.haoniucookingoilshigong.event.CreateOrderEvent;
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

public class IndexFragment3 extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;


    Intent intent;

    /**
     * Handed to ItemAdapter and changed in place by the CreateOrderEvent handler.
     */
    private List<Visitable> items = new ArrayList<>();
    private ItemAdapter adapter;


    //Tab
    String[] tabTitles = {"待清洗", "清洗中", "待付款", "完成记录"};

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        // EventBus registration is made here and undone in onDestroyView. The two must stay paired.
        EventBus.getDefault().register(this);

        return R.layout.fragment_index3;
    }

    private void initViews() {

        tvToolbarTitle.setText("清洗");
        ivToolbarLeft.setVisibility(View.GONE);

        adapter = new ItemAdapter(items, activity);


        layoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation makes the RecyclerView's items scroll sideways instead of down.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.getId();
            }
        });


        // Enqueued before the pager is set up. The reply arrives asynchronously, whenever the
        // pager setup finishes.
        loadAlarmCount();//获取报警数量

        setupViewPager();//tabLayout


    }

    @OnClick({R.id.tv_toolbar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:

                break;
        }
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the
     * CreateOrderEvent.
     */
    @Subscribe
    public void onCreateOrderEvent(CreateOrderEvent createOrderEvent) {
        // Empties the shared list before the count is requested again.
        items.clear();
        loadAlarmCount();//获取报警数量
    }


    /**
     * 获取报警数量
     */
    private void loadAlarmCount() {
        // Passes null for the refresh layout because this screen has no SmartRefreshLayout.
        ApiClient.getApi().getAlarmCount().enqueue(new BaseResultCallback<ResultDto>(activity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "getAlarmCount");
                // Only code 200 is treated as success. Any other code shows the server message as
                // a centered toast.
                if (response.body().getCode() == 200) {
                    jsonObject.getJSONObject("data");
                } else {
                    ToastUtils.showCenterToast(activity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * 设置Tab
     */
    private void setupViewPager() {
        // Pages live inside this fragment, so they are managed by its child fragment manager, not
        // the activity's.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 4 (the tab count) keeps pages up to 4 positions away alive, so with 4 pages
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Opens on the first tab, "待清洗".
        viewPager.setCurrentItem(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in getLayoutId. Unregistering first stops CreateOrderEvent
        // deliveries during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * A non-static inner class, so it reads tabTitles from the enclosing fragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no page for
            // that position yet. Each page is a new, plain Fragment.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position ranges from 0 to 3 because getCount returns tabTitles.length.
            return tabTitles[position];
        }
    }
}
