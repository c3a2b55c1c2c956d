/*
 * Wraps a Retrofit callback so every request shares the same cleanup: closing the global loading
 * dialog, ending any pull-to-refresh or load-more on the given layout, and clearing
 * LoadingState.loading. Failures and empty bodies stop there. Code 700 additionally goes to
 * MyApplication.handleUnauthorized. Every other response is forwarded to the subclass's onSuccess.
 */
package com.valrerel.haoniucookingoilshigong.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrerel.haoniucookingoilshigong.config.MyApplication;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.LoadingState;
import com.valrerel.haoniucookingoilshigong.util.LogUtils;
import com.valrerel.haoniucookingoilshigong.util.NetworkUtils;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseResultCallback<T> implements Callback<T> {

    private String tag = getClass().getSimpleName();
    private Context context;
    private SmartRefreshLayout refreshLayout;

    public BaseResultCallback(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LoadingState.loading = false;
        DialogUtils.dismissLoadingDialog();
        RefreshStateHelper.finishRefreshIfRefreshing(refreshLayout,false);
        RefreshStateHelper.finishLoadMoreIfLoading(refreshLayout,false);
        // The network message shows only when the device reports no connection; other failures are
        // just logged, and showSingleMessage keeps repeated failures to one dialog.
        if (!NetworkUtils.isNetworkAvailable(context))
            DialogUtils.showSingleMessage(context,"请检查网络连接");
        LogUtils.log("UnifiedCallback", t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        DialogUtils.dismissLoadingDialog();
        if (response.body() == null) {
            RefreshStateHelper.finishRefreshIfRefreshing(refreshLayout,false);
            RefreshStateHelper.finishLoadMoreIfLoading(refreshLayout,false);
            LoadingState.loading = false;
            return;
        }
        // The body is cast to ResultDto, so T must be ResultDto or a subclass, or this cast
        // throws.
        if(((ResultDto)response.body()).getCode() == 700){
            RefreshStateHelper.finishRefreshIfRefreshing(refreshLayout,false);
            RefreshStateHelper.finishLoadMoreIfLoading(refreshLayout,false);
            MyApplication.handleUnauthorized(context);
            LoadingState.loading = false;
            return;
        }
        // On this path the base class resets neither the refresh layout nor LoadingState.loading;
        // onSuccess receives both untouched.
        onSuccess(call,response);
    }

    public abstract void onSuccess(Call<T> call,Response<T> response);

}
