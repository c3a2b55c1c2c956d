/*
 * Final registration step: takes a password twice plus a real name, then submits them with the
 * phone and code received through the intent. initView stores the extras before any tap, and
 * register sends them unchanged. onClick validates in a fixed order and stops at the first
 * failure. register encrypts the password and closes this screen only on a 200 reply.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.EncryptUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 注册第二步:设置密码和姓名
 */
public class RegisterActivity1 extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.repeat_password)
    ClearEditText repeatPassword;
    @BindView(R.id.real_name)
    ClearEditText realName;

    /**
     * The phone and the checked code come from RegisterActivity.
     */
    private String phoneNumber;
    /**
     * null if the intent lacks checkCodeStr; it is sent to register as stored.
     */
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    protected void initView() {
        mTvToolbarTitle.setText("注册");
        // These keys must match the extras written by the previous step.
        phoneNumber = getIntent().getStringExtra("phoneStr");
        verifyCode = getIntent().getStringExtra("checkCodeStr");
    }

    @OnClick({R.id.finish_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                // Trimmed, so spaces around a password are not part of it and an all-space entry
                // fails the empty check.
                String newPassword = password.getText().toString().trim();
                String confirmPassword = repeatPassword.getText().toString().trim();
                String name = realName.getText().toString().trim();
                if (newPassword.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入密码");
                    return;
                }
                if (confirmPassword.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入确认密码");
                    return;
                }
                // Compared after trimming, so " abc" and "abc" count as equal.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.showCenterMessage(context, "两次密码输入不一致");
                    return;
                }
                // The name is checked last, so password problems are reported first.
                if (name.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入真实姓名");
                    return;
                }
                register(newPassword, name);
                break;
        }
    }

    /**
     * type 0 is the registration code type RegisterActivity sent and checked the code with.
     */
    private void register(String pwd, String name) {
        // Only the first password is sent; the repeat serves only the equality check.
        ApiClient.getApi().register(phoneNumber, EncryptUtil.encrypt(pwd), verifyCode, name, 0)
                .enqueue(new BaseResultCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        ResponseUtils.parseResult(response.body(), "register");
                        if (response.body().getCode() == 200) {
                            // RegisterActivity already closed itself, so this returns to the
                            // login screen.
                            ToastUtils.showCenterMessage(context, "注册成功");
                            finish();
                        } else {
                            // On failure the screen stays open with the entered values, so the
                            // user can retry.
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                        }
                    }
                });
    }
}
