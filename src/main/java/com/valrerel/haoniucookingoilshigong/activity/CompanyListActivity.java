/*
 * Lets the user pick a merchant from a server search and returns the choice to the calling screen
 * as a result. On start, and after a RefreshCompanyEvent, it searches with an empty field, which
 * is sent as a null keyword; the search button, by contrast, requires a non-empty keyword. Each
 * search appends the server's results to the shared list, so callers clear the list first.
 * Selecting a row finishes the activity with RESULT_OK and puts the merchant's id, name, region
 * ids and names, and detail address into the result extras.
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
import com.valrerel.haoniucookingoilshigong.event.RefreshCompanyEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemCompany;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择商户界面
 */
public class CompanyListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    /**
     * The backing list shared with the adapter. Only search results are appended here.
     */
    private List<Visitable> companies=new ArrayList<>();//商户列表

    private Intent addIntent;
    private String searchKeyword;

    private int appColor;
    private int redColor;

    @Override
    protected int getLayoutId() {
        // Registered once per instance and paired with the unregister in onDestroy. EventBus
        // rejects a second registration of the same object.
        EventBus.getDefault().register(this);
        return R.layout.activity_company_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews(){
        appColor = getResources().getColor(R.color.appcolor);
        redColor = getResources().getColor(R.color.red);
        mTvToolbarTitle.setText("选择商户");
        adapter=new ItemAdapter(companies,context);
        layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    int position=(int)view.getTag();
                    // The tag is the row's position. The cast holds because only ItemCompany
                    // objects are added to companies.
                    ItemCompany item=(ItemCompany) companies.get(position);
                    // An empty intent that serves only as the result payload for whichever screen
                    // started this one for a result.
                    Intent intent=new Intent();
                    intent.putExtra("companyId",item.getId());
                    intent.putExtra("companyName",item.getName());
                    intent.putExtra("provinceId",item.getProvinceId());
                    intent.putExtra("provinceName",item.getProvinceName());
                    intent.putExtra("cityId",item.getCityId());
                    intent.putExtra("cityName",item.getCityName());
                    intent.putExtra("districtId",item.getDistrictId());
                    intent.putExtra("districtName",item.getDistrictName());
                    intent.putExtra("townId",item.getTownId());
                    intent.putExtra("townName",item.getTownName());
                    intent.putExtra("detailAddress",item.getDetailAddress());
                    // setResult must come before finish for the data to be delivered with the
                    // result.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        searchCompanies();
    }

    private void searchCompanies(){
            // Reads the field itself, so a keyword already read by onClick is read again here, and
            // surrounding whitespace is trimmed.
            searchKeyword = searchEt.getText().toString().trim();
            // A blank field becomes null rather than "". For example, "  " trims to "" and is sent
            // as null.
            if(searchKeyword.equals("")){
                searchKeyword=null;
            }

        ApiClient.getApi().searchMember(searchKeyword).enqueue(new BaseResultCallback<ResultDto<List<ItemCompany>>>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto<List<ItemCompany>>> call, Response<ResultDto<List<ItemCompany>>> response) {
                ResponseUtils.parseResult(response.body(),"searchMember");
                // Code 200 with null data and code 200 with an empty list both leave size at 0 and
                // show the not-found message. With null data, the adapter is not notified.
                if(response.body().getCode()==200){
                    int size=0;
                    if(response.body().getData()!=null){
                        size=response.body().getData().size();
                        companies.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                    if(size==0){
                        ToastUtils.showCenterMessage(context,"未搜索到商户");

                    }
                }else{
                    // A non-200 code shows the server's message and leaves the list unchanged.
                    ToastUtils.showCenterToast(context,response.body().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.add_company,R.id.search_btn})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.add_company://添加商户
                // Starts AddCompanyActivity without waiting for a result. This list reloads only
                // when a RefreshCompanyEvent arrives.
                addIntent=new Intent(context,AddCompanyActivity.class);
                startActivity(addIntent);
                break;
            case R.id.search_btn:
                //搜索
                searchKeyword = searchEt.getText().toString().trim();
                // A blank keyword is rejected here, so searches from this button never send null,
                // and the current list is kept.
                if(searchKeyword.equals("")){
                    ToastUtils.showCenterMessage(context,"请输入搜索关键字");
                }else{
                    // Cleared before the request because the callback appends.
                    companies.clear();
                    searchCompanies();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refreshCompany(RefreshCompanyEvent event) {
        // Clearing the field makes searchCompanies send a null keyword, so the refresh lists
        // merchants without any keyword.
        searchEt.setText("");
        companies.clear();
        adapter.notifyDataSetChanged();
        searchCompanies();
    }
}
