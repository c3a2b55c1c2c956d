/*
 * Signs the user in with a phone number and password and stores the session, or skips the form
 * when a session is already stored. onClick validates the input and calls login. A 200 reply
 * writes the login flag, token, phone and name to the sp_user_info preferences and calls
 * startMain. startMain opens MainActivity and finishes this screen, so Back from the main screen
 * does not return here.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.valrerel.haoniucookingoilshigong.MainActivity;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.EncryptUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.SpUtil;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.login_name)
    ClearEditText loginName;
    @BindView(R.id.login_password)
    ClearEditText loginPassword;

    private Intent intent;
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mTvToolbarTitle.setText("登录");
        // A stored login goes straight to the main screen, unless this screen was opened by a
        // logout.
        if (!getIntent().getBooleanExtra("logout", false)
                && SpUtil.getBoolean(context, "sp_user_info", "key_had_login", false)) {
            // Example: opened with logout set to true, the form shows even though key_had_login
            // may still be true.
            startMain();
        }
    }

    @OnClick({R.id.login_btn, R.id.tv_register, R.id.tv_forget_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Both inputs are trimmed, so a password of only spaces counts as empty and
                // surrounding spaces are never sent.
                phoneNumber = loginName.getText().toString().trim();
                String password = loginPassword.getText().toString().trim();
                // The phone is checked first, so with both fields empty only the phone prompt
                // appears; no format check is made.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "请输入手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showCenterMessage(context, "请输入密码");
                } else {
                    login(phoneNumber, password);
                }
                break;
            case R.id.tv_register:
                intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(context, ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void login(final String phone, String password) {
        // The password is encrypted before the request is built; the phone goes as typed, after
        // trimming.
        ApiClient.getApi().login(phone, EncryptUtil.encrypt(password))
                .enqueue(new BaseResultCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "login");
                        if (response.body().getCode() == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Every later request sends key_user_token; the Me tab shows the
                            // phone and the name.
                            SpUtil.putBoolean(context, "sp_user_info", "key_had_login", true);
                            SpUtil.putString(context, "sp_user_info", "key_user_token", data.getString("token"));
                            SpUtil.putString(context, "sp_user_info", "key_user_phone", phone);
                            SpUtil.putString(context, "sp_user_info", "key_user_nick", data.getString("name"));
                            startMain();
                        } else {
                            // Any other code shows the server message and keeps the user on this
                            // screen with the inputs intact.
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                        }
                    }
                });
    }

    private void startMain() {
        intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack.
        finish();
    }
}
