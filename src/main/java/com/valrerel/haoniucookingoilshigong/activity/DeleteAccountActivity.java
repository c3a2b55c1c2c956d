/*
 * Lets the logged-in user close their account after typing the account and password again. A tap
 * on the delete button checks the trimmed inputs and asks for confirmation. It then calls
 * deleteAccount, which on a 200 reply signs the user out locally and opens the login screen. The
 * typed account must match the stored phone read in initViews.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.MainActivity;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.SpUtil;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能:删除用户账号
 */

public class DeleteAccountActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    @BindView(R.id.login_name)
    ClearEditText loginName;
    @BindView(R.id.login_password)
    ClearEditText loginPassword;
    private Intent intent;
    /**
     * Phone number read from sp_user_info with an empty default. An empty account is rejected
     * before the match check, so when no phone is stored the match check can never pass.
     */
    private String userPhone;

    @OnClick({R.id.tv_delete_account})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_account:
                final String account = loginName.getText().toString().trim();
                final String password = loginPassword.getText().toString().trim();
                // Checks run in this order: empty account, empty password, then account against
                // the stored phone. Only the first failing check is reported, and nothing is sent
                // until all of them pass.
                if(TextUtils.isEmpty(account)){
                    ToastUtils.showCenterMessage(context,"请输入账号");
                }else if(TextUtils.isEmpty(password)){
                    ToastUtils.showCenterMessage(context,"请输入密码");
                }else if(!account.equals(userPhone)){
                    ToastUtils.showCenterMessage(context,"请输入当前登录的账号");
                }else{
                    // The request is sent only through the listener passed to the dialog. account
                    // and password are final so the listener can capture them.
                    DialogUtils.showCancelConfirmDialog(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAccount(account, password);
                        }
                    }, "确定注销当前账号？");
                }
        }
    }


    private void deleteAccount(String account,String pwd) {
        ApiClient.getApi().deleteAccount(account,pwd)
                .enqueue(new BaseResultCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        ResponseUtils.parseResult(response.body(), "deleteAccount");
                        if (response.body().getCode() == 200) {
                            ToastUtils.showCenterMessage(context,"注销成功");
                            intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("logout", true);
                            startActivity(intent);

                            // Resets the login flag, token and phone in sp_user_info, the same
                            // store that userPhone was read from.
                            SpUtil.putBoolean(context, "sp_user_info", "key_had_login", false);
                            SpUtil.putString(context, "sp_user_info", "key_user_token", "");
                            SpUtil.putString(context, "sp_user_info", "key_user_phone", "");
                            // Closes the main screen held in MainActivity.instance and then this
                            // one, after the login screen has been started.
                            MainActivity.instance.finish();
                            finish();
                        } else {
                            // On any other code the account and the stored session are left as
                            // they are, and the server's message is shown.
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                        }
                    }
                });
    }

    private void initViews() {
        mTvToolbarTitle.setText("账号注销");
        userPhone = SpUtil.getString(context, "sp_user_info", "key_user_phone", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initView() {
        initViews();
    }
}
