/*
 * Drives the account tab. On initView it fills in the phone and nickname from the sp_user_info
 * preferences, then starts two background requests that update companyPhone and docUrl when they
 * return code 200. The click handler opens the about screen, logs out, dials companyPhone or opens
 * account deletion. Logging out starts LoginActivity with a logout flag, clears the stored login
 * flag and token, and finishes the host activity so that back does not return here.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.activity.AboutusActivity;
import com.valrerel.haoniucookingoilshigong.activity.DeleteAccountActivity;
import com.valrerel.haoniucookingoilshigong.activity.LoginActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseFragment;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.SpUtil;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;

public class IndexFragment4 extends BaseFragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.headimg)
    CircleImageView headimg;
    private Intent intent;

    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    /**
     * Finishes the pull-to-refresh as successful straight away; no data is reloaded on refresh.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
        }
    };
    /**
     * Fallback number that is dialled when getCompanyPhone has not yet returned, has failed, or
     * has returned a non-200 code.
     */
    private String companyPhone = "15500000000";
    private String docUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index4;
    }

    private void loadCompanyPhone() {
        Call<ResultDto> call = ApiClient.getApi().getCompanyPhone();
        call.enqueue(new BaseResultCallback<ResultDto>(activity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = ResponseUtils.parseResult(response.body(), "getCompanyPhone");
                // data.phone is read only on code 200; if data is absent, the resulting exception
                // is only logged and the previous number is kept.
                if (response.body().getCode() == 200) {
                    try {
                        JSONObject data = result.getJSONObject("data");
                        companyPhone = data.getString("phone");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The member payload is parsed but not kept; only a non-200 code has any effect, which is to
     * show the server message as a toast.
     */
    private void loadMemberInfo() {
        Call<ResultDto> call = ApiClient.getApi().getMember();
        call.enqueue(new BaseResultCallback<ResultDto>(activity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "getMember");
                if (response.body().getCode() != 200) {
                    ToastUtils.showCenterMessage(IndexFragment4.this.activity, response.body().getMessage());
                }
            }
        });
    }

    private void loadDoc() {
        // Stores data.url on code 200; any other code shows the server message instead.
        Call<ResultDto> call = ApiClient.getApi().getDoc(3);
        call.enqueue(new BaseResultCallback<ResultDto>(activity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = ResponseUtils.parseResult(response.body(), "getDoc");
                if (response.body().getCode() == 200) {
                    JSONObject data = result.getJSONObject("data");
                    docUrl = data.getString("url");
                } else {
                   ToastUtils.showCenterMessage(IndexFragment4.this.activity, response.body().getMessage());
                }
            }
        });
    }

    private void showLogoutDialog() {
        // Confirming only shows a toast; no request is made and no stored state changes.
        DialogUtils.showCancelConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showCenterMessage(activity, "真的注销了");
            }
        }, "您真的确定注销账号吗？");
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("我的");
        ivToolbarLeft.setVisibility(View.GONE);
        // Both values default to an empty string when nothing is stored, so the labels render
        // blank rather than failing.
        String phone = SpUtil.getString(activity, "sp_user_info", "key_user_phone", "");
        String nick = SpUtil.getString(activity, "sp_user_info", "key_user_nick", "");
        username.setText(phone);
        address.setText(nick);
        // Both requests run asynchronously, so the view shows before they return; a tap on call_us
        // before getCompanyPhone finishes dials the default number.
        loadCompanyPhone();
        loadDoc();
    }

    @OnClick({R.id.aboutus_view, R.id.logout_btn, R.id.call_us, R.id.rl_log_off})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutus_view:
                intent = new Intent(activity, AboutusActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_btn:
                intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("logout", true);
                startActivity(intent);
                // These two writes mark the session as ended in storage; without them, the saved
                // flag and token would survive the logout.
                SpUtil.putBoolean(activity, "sp_user_info", "key_had_login", false);
                SpUtil.putString(activity, "sp_user_info", "key_user_token", "");
                getActivity().finish();
                break;
            case R.id.call_us: {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user, so no call permission is required.
                dialIntent.setData(Uri.parse("tel:" + companyPhone));
                startActivity(dialIntent);
                break;
            }
            case R.id.rl_log_off:
                startActivity(new Intent(activity, DeleteAccountActivity.class));
                break;
        }
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
