/*
 * Lets the user change their password. `initViews` fills the account field from the intent extras
 * "phone" and "flag". The finish button validates the three password inputs in a fixed order, and
 * only when all checks pass does `changePassword` send the encrypted new password.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.util.EncryptUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePwdActivity1 extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    TextView phone;//手机号
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.phone_textview)
    TextView phoneTextview;//手机或邮箱
    @BindView(R.id.new_password)
    EditText newPassword;//新密码
    @BindView(R.id.repeat_password)
    EditText repeatPassword;//确认密码
    @BindView(R.id.finish_btn)
    LinearLayout finishBtn;//完成按钮
    /**
     * Read from the int extra "flag": 1 labels the account field as a phone number, and any other
     * value labels it as an email.
     */
    private int accountType;
    private String phoneNumber;

    /**
     * Trimmed contents of the three inputs, refreshed on each finish click before validation.
     */
    private String oldPwdText = "";
    private String newPwdText = "";
    private String repeatPwdText = "";

    /**
     * The new-password text is encrypted with EncryptUtil before being sent. Success here is
     * code 200; any other code shows the server message and keeps the screen open.
     */
    private void changePassword() {
        ApiClient.getApi().changePwd(EncryptUtil.encrypt(newPwdText))
                .enqueue(new BaseResultCallback<ResultDto>(ChangePwdActivity1.this.context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        ResponseUtils.parseResult(response.body(), "changePassword");
                        if (response.body().getCode() == 200) {
                            ToastUtils.showCenterMessage(ChangePwdActivity1.this.context, "修改成功");
                            ChangePwdActivity1.this.finish();
                        }else {
                            ToastUtils.showCenterToast(ChangePwdActivity1.this.context, response.body().getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd1;
    }

    /**
     * `Bundle.getInt` returns 0 for a missing "flag" key, which falls into the email label branch.
     */
    private void initViews() {
        mTvToolbarTitle.setText("修改密码");
        phoneNumber=getIntent().getStringExtra("phone");
        Bundle bundle = getIntent().getExtras();
        accountType = bundle.getInt("flag");
        if (accountType == 1) {
            phoneTextview.setText("手机号");
        } else {
            phoneTextview.setText("邮箱号");
        }
        phone.setText(phoneNumber);
    }

    @Override
    protected void initView() {
        initViews();
    }

    @OnClick({R.id.finish_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_btn:
                // Checks run in order and stop at the first failure: old password empty, new
                // password empty, confirmation empty, mismatch, then the `ValidatorUtil` format
                // check. For example, a new password "abc" with confirmation "abd" shows the
                // mismatch toast before any format check. Because of trimming, input of only
                // spaces counts as empty.
                oldPwdText = password.getText().toString().trim();
                newPwdText = newPassword.getText().toString().trim();
                repeatPwdText = repeatPassword.getText().toString().trim();
                if (oldPwdText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入密码");
                    return;
                } else if (newPwdText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入新密码");
                    return;
                } else if (repeatPwdText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入确认密码");
                    return;
                } else if (!newPwdText.equals(repeatPwdText)) {
                    ToastUtils.showCenterMessage(context, "密码和确认密码不一致");
                    return;
                } else if (!ValidatorUtil.isPassword(newPwdText)) {
                    ToastUtils.showCenterMessage(context, "密码格式不正确");
                    return;
                }
                changePassword();
                break;

            default:
                break;
        }
    }


}
