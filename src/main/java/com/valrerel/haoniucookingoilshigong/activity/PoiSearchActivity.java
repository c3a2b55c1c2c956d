/*
 * Lets the user type a place keyword, searches for matching places in the city found by a one-shot
 * location fix, and returns the tapped place to the caller. initView sets up the list adapter and
 * the text watcher, then starts location; the location listener fills currentCity, which each
 * later searchPoi call uses as the city limit. Each non-blank edit calls searchPoi, which builds a
 * fresh query and starts an async search. onPoiSearched turns the PoiItem results into
 * ItemPoiResult rows in visitables, the list the adapter shows. Tapping a row returns it under the
 * extra "poiResult" with result code 1 and closes the screen.
 */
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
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
public class PoiSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.input_text)
    ClearEditText inputText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter poiAdapter;
    /**
     * Backing list shared with poiAdapter. The text watcher and onPoiSearched change it in place
     * and then notify the adapter, so this list object must stay the same one the adapter was
     * built with.
     */
    private List<Visitable> visitables = new ArrayList<>();

    /**
     * Latest text from the input, set by the watcher just before searchPoi reads it to build the
     * query.
     */
    private String keyword = "";
    private int pageNum = 0;
    /**
     * Starts empty, so a search made before the location fix arrives is sent with an empty city.
     */
    private String currentCity = "";

    /**
     * 搜索
     */
    private PoiSearch poiSearch;
    /**
     * The most recent query. onPoiSearched compares each reply against it to drop replies to older
     * keywords.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;

    public com.amap.api.location.AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    private Intent launchIntent;

    /**
     * 定位回调，成功时记录当前城市
     */
    private com.amap.api.location.AMapLocationListener locationListener = new com.amap.api.location.AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Only a getErrorCode() value of 0 updates the city. Any other value keeps the previous city
                // and shows a toast.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    currentCity = location.getCity();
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
                    // Relies on the adapter storing the row position as an Integer tag on the row
                    // view; that position indexes visitables directly.
                    int position = (Integer) v.getTag();
                    ItemPoiResult result = (ItemPoiResult) visitables.get(position);
                    Intent intentResult = new Intent();
                    intentResult.putExtra("poiResult", result);
                    // The result code is 1, not RESULT_OK (which is -1), so the caller has to test
                    // for 1 to read "poiResult".
                    setResult(1, intentResult);
                    finish();
                }

            }
        });
        // The watcher is installed before location starts, so the user can type while currentCity
        // is still empty.
        setupSearchInput();
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        try {
            // Consent is recorded for the search SDK here, before any PoiSearch is constructed in
            // searchPoi.
            com.amap.api.services.core.ServiceSettings.updatePrivacyShow(this, true, true);
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(this, true);
            // The location SDK keeps its own consent, apart from the search SDK's.
            com.amap.api.location.AMapLocationClient.updatePrivacyShow(this, true, true);
            com.amap.api.location.AMapLocationClient.updatePrivacyAgree(this, true);
            locationClient = new com.amap.api.location.AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // Asks for a single fix, so locationListener gets one result for this screen rather than
        // continuous updates.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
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
                // Whitespace-only text counts as blank, e.g. "  " trims to "", and it clears the
                // list without searching.
                if (keyword.trim().equals("")) {
                    visitables.clear();
                    poiAdapter.notifyDataSetChanged();
                } else {
                    // Every non-blank edit starts a new search and replaces query, so replies to
                    // earlier keystrokes no longer match it in onPoiSearched.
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
        query = new PoiSearch.Query(keyword, "", currentCity);
        // Only page 0 with 40 items is ever requested, so at most 40 rows are shown.
        query.setPageSize(40);
        query.setPageNum(pageNum);
        // With city limit on, results stay inside currentCity.
        query.setCityLimit(true);
        try {

            // A new PoiSearch is made for each call, with this activity as listener, so every
            // reply arrives in onPoiSearched.
            poiSearch = new PoiSearch(PoiSearchActivity.this, query);
            poiSearch.setOnPoiSearchListener(PoiSearchActivity.this);
            poiSearch.searchPOIAsyn();
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
            ToastUtils.showCenterMessage(context, "error");
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any other code shows a generic error toast and leaves the list unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // A result whose getQuery() does not equal the current query is ignored without any
                // message, so a late reply for an older keyword cannot overwrite the list.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiList = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    // The list is cleared only when new items exist, so a reply with no items
                    // keeps the previous rows visible.
                    if (poiList != null && poiList.size() > 0) {
                        visitables.clear();
                        for (PoiItem item : poiList) {
                            ItemPoiResult itemPoiResult = new ItemPoiResult();
                            // Title becomes address, snippet becomes street and ad name becomes
                            // district. Each item's getLatLonPoint() must be non-null for the
                            // coordinates.
                            itemPoiResult.setAddress(item.getTitle());
                            itemPoiResult.setProvince(item.getProvinceName());
                            itemPoiResult.setCity(item.getCityName());
                            itemPoiResult.setDistrict(item.getAdName());
                            itemPoiResult.setStreet(item.getSnippet());
                            itemPoiResult.setLatitude(item.getLatLonPoint().getLatitude());
                            itemPoiResult.setLongitude(item.getLatLonPoint().getLongitude());
                            visitables.add(itemPoiResult);
                        }
                        poiAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {

                    } else {
                        ToastUtils.showCenterMessage(context, "暂无结果");
                    }
                }
            } else {
                // A success code with a null result or a null query shows the same no-result
                // message.
                ToastUtils.showCenterMessage(context, "暂无结果");
            }

        } else {
            ToastUtils.showCenterMessage(context, "error");
        }
    }

    /**
     * Required by the listener interface; this screen never starts a single-item lookup.
     */
    @Override
    public void onPoiItemSearched(com.amap.api.services.core.PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
