package com.valrerel.haoniucookingoilshigong.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrerel.haoniucookingoilshigong.config.MyApplication;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.LoadingState;
import com.valrerel.haoniucookingoilshigong.util.LogUtils;
import com.valrerel.haoniucookingoilshigong.util.NetworkUtils;
import com.valrerel.haoniucookingoilshigong.util.RefreshUtils;

import j.b_2;
import j.d_2;
import j.m;

public abstract class BaseResultCallback<T> implements d_2<T> {

    private String tag = getClass().getSimpleName();
    private Context context;
    private SmartRefreshLayout refreshLayout;

    public BaseResultCallback(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void a(b_2<T> call, Throwable t) {
        LoadingState.loading = false;
        DialogUtils.dismissLoadingDialog();
        RefreshUtils.finishRefresh(refreshLayout,false);
        RefreshUtils.finishLoadMore(refreshLayout,false);
        if (!NetworkUtils.isNetworkAvailable(context))
            DialogUtils.showSingleMessage(context,"请检查网络连接");
        LogUtils.log("UnifiedCallback", t.getMessage());
    }

    @Override
    public void b(b_2<T> call, m<T> response) {
        DialogUtils.dismissLoadingDialog();
        if (response.a() == null) {
            RefreshUtils.finishRefresh(refreshLayout,false);
            RefreshUtils.finishLoadMore(refreshLayout,false);
            LoadingState.loading = false;
            return;
        }
        if(((ResultDto)response.a()).getCode() == 700){
            RefreshUtils.finishRefresh(refreshLayout,false);
            RefreshUtils.finishLoadMore(refreshLayout,false);
            MyApplication.handleUnauthorized(context);
            LoadingState.loading = false;
            return;
        }
        onSuccess(call,response);
    }

    public abstract void onSuccess(b_2<T> call,m<T> response);

}
