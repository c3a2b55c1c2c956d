package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.d_2;
import com.amap.api.services.poisearch.a_2;
import com.amap.api.services.poisearch.c_2;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemPoiResult;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择
 */
public class PoiSearchActivity extends BaseActivity implements c_2.a_2 {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.input_text)
    ClearEditText inputText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter poiAdapter;
    /**
     * Filled and cleared in place, then the adapter built from it in initView is notified, so this
     * list object must not be replaced.
     */
    private List<Visitable> visitables = new ArrayList<>();

    private String keyword = "";
    private int pageNum = 0;
    /**
     * Stays empty until the location listener records a city, so searches before that pass an
     * empty city.
     */
    private String currentCity = "";

    /**
     * 搜索
     */
    private c_2 poiSearch;
    private c_2.b_2 query;
    private a_2 poiResult;

    public com.amap.api.location.a_2 locationClient;
    public AMapLocationClientOption locationOption;

    private Intent launchIntent;

    /**
     * 定位回调，成功时记录当前城市
     */
    private com.amap.api.location.b_2 locationListener = new com.amap.api.location.b_2() {
        @Override
        public void a(AMapLocation location) {
            if (location != null) {
                // Only an L() value of 0 updates the city. Any other value keeps the previous city
                // and shows a toast.
                if (location.L() == 0) {
                    currentCity = location.D();
                } else {
                    ToastUtils.showCenterMessage(context, "定位失败,请检查定位权限是否开启");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void initView() {
        poiAdapter = new ItemAdapter(visitables, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.root_view) {
                    // The clicked view's tag must hold the row position as an Integer, because it
                    // indexes visitables directly.
                    int position = (Integer) v.getTag();
                    ItemPoiResult result = (ItemPoiResult) visitables.get(position);
                    Intent intentResult = new Intent();
                    intentResult.putExtra("poiResult", result);
                    // Returns result code 1 with the chosen ItemPoiResult under "poiResult", so
                    // the caller must check for 1, not RESULT_OK (-1).
                    setResult(1, intentResult);
                    finish();
                }

            }
        });
        setupSearchInput();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        try {
            com.amap.api.services.core.c_2.m(this, true, true);
            com.amap.api.services.core.c_2.l(this, true);
            locationClient = new com.amap.api.location.a_2(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.k(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.d0(true);
        locationOption.e0(true);
        locationClient.l(locationOption);
        locationClient.n();
    }

    private void setupSearchInput() {
        mTvToolbarTitle.setText("选择地址");
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Whitespace-only input counts as empty: it clears the list instead of searching.
                if (keyword.trim().equals("")) {
                    visitables.clear();
                    poiAdapter.notifyDataSetChanged();
                } else {
                    // Every non-blank edit starts a new search and replaces query, so replies to
                    // earlier keystrokes no longer match it in k.
                    searchPoi();
                }
            }
        });
    }

    /**
     * 搜索poi
     */
    protected void searchPoi() {
        pageNum = 0;//从第一页开始
        query = new c_2.b_2(keyword, "", currentCity);
        query.D(40);
        query.C(pageNum);
        query.y(true);
        try {

            // A new search object is created on every call, and the previous one is simply
            // dropped.
            poiSearch = new c_2(PoiSearchActivity.this, query);
            poiSearch.l(PoiSearchActivity.this);
            poiSearch.g();
        } catch (com.amap.api.services.core.a_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Search callback. Only rCode 1000 is handled as success; any other code shows "error".
     */
    @Override
    public void k(a_2 result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.f() != null) {
                // A result whose f() does not equal the current query is ignored without any
                // message, so a late reply for an older keyword cannot overwrite the list.
                if (result.f().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiList = poiResult.e();
                    List<d_2> suggestionCities = poiResult.g();
                    if (poiList != null && poiList.size() > 0) {
                        // The list is cleared only when new items arrive, so a reply with no items
                        // leaves the old rows on screen.
                        visitables.clear();
                        for (PoiItem item : poiList) {
                            ItemPoiResult poiResult = new ItemPoiResult();
                            poiResult.setAddress(item.x());
                            poiResult.setProvince(item.s());
                            poiResult.setCity(item.e());
                            poiResult.setDistrict(item.b());
                            poiResult.setStreet(item.u());
                            poiResult.setLatitude(item.l().b());
                            poiResult.setLongitude(item.l().c());
                            visitables.add(poiResult);
                        }
                        poiAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {

                    } else {
                        ToastUtils.showCenterMessage(context, "暂无结果");
                    }
                }
            } else {
                ToastUtils.showCenterMessage(context, "暂无结果");
            }

        } else {
            ToastUtils.showCenterMessage(context, "error");
        }
    }

    @Override
    public void d(com.amap.api.services.core.PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
