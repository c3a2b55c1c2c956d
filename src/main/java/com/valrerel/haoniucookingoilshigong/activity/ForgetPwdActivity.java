/*
 * Resets a forgotten password by phone number in two steps: request an SMS code, then submit the
 * code with a new password typed twice. Clicks on the send-code and next buttons both land in
 * onClick, which reads and checks the inputs and then calls sendCode or resetPassword. The sending
 * flag stops overlapping code requests and is cleared on each outcome of the code request. A
 * successful reset closes the screen.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.EncryptUtil;
import com.valrerel.haoniucookingoilshigong.util.NetworkUtils;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.AppUtils;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;
import com.valrerel.haoniucookingoilshigong.view.CountDownButton;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.check_code)
    ClearEditText checkCode;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.repeat_password)
    ClearEditText repeatPassword;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.next_btn)
    LinearLayout nextBtn;
    @BindView(R.id.phone)
    ClearEditText phone;

    /**
     * True while a code request is in flight; onClick sets it and the sendCode callback clears it
     * on every outcome, so taps meanwhile are ignored.
     */
    private boolean sending;
    private String verifyCode;
    /**
     * Filled from the inputs on each click and read by sendCode and resetPassword.
     */
    private String phoneNumber, newPassword, confirmPassword;
    private Intent intent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        mTvToolbarTitle.setText("忘记密码");
    }

    @OnClick({R.id.send_code, R.id.next_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                // Trimmed, so a phone made only of spaces counts as empty.
                phoneNumber = phone.getText().toString().trim();
                if (phoneNumber.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入手机号码");
                    return;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "请输入正确的手机号码");
                    return;
                }
                if (!sending) {
                    sending = true;
                    sendCode();
                }
                break;

            case R.id.next_btn:
                // The phone is read again, so the reset uses the number shown at this click, which
                // may differ from the one the code was sent to.
                phoneNumber = phone.getText().toString().trim();
                verifyCode = AppUtils.getTrimmedText(checkCode);
                newPassword = AppUtils.getTrimmedText(password);
                confirmPassword = AppUtils.getTrimmedText(repeatPassword);

                if (phoneNumber.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入手机号码");
                    return;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "请输入正确的手机号码");
                    return;
                }
                // Checks run in order phone, code, password, confirmation, match, and the first
                // failure shows its message and stops.
                if (AppUtils.getTrimmedText(checkCode).isEmpty()) {
                    ToastUtils.showCenterMessage(context, "请输入验证码");
                    return;
                }
                if (AppUtils.getTrimmedText(password).isEmpty()) {
                    ToastUtils.showCenterMessage(context, "请输入密码");
                    return;
                }

                if (AppUtils.getTrimmedText(repeatPassword).isEmpty()) {
                    ToastUtils.showCenterMessage(context, "请输入确认密码");
                    return;
                }
                // Compared after trimming, so "abc " and "abc" count as equal.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.showCenterMessage(context, "两次密码输入不一致");
                    return;
                }
                //修改密码
                resetPassword();


                break;
        }
    }

    private void resetPassword() {
        DialogUtils.showLoadingDialog(context);

        // Only the new password is encrypted; the phone and code are sent as entered. The literal
        // 1 is the same one passed to sendMessageCode.
        ApiClient.getApi().forgetPwd(phoneNumber, 1, verifyCode, EncryptUtil.encrypt(newPassword)).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "forgetPassword");
                // Only code 200 closes the screen; any other code shows the server's message and
                // leaves the inputs for another try.
                if (response.body().getCode() == 200) {
                    ToastUtils.showCenterMessage(context, "密码修改成功");
                    ForgetPwdActivity.this.finish();
                } else {
                    ToastUtils.showCenterMessage(context, response.body().getMessage());
                }
            }
        });
    }

    private void sendCode() {
        // A plain Retrofit Callback, so this method handles failures itself rather than through
        // BaseResultCallback.
        ApiClient.getApi().sendMessageCode(phoneNumber, 1).enqueue(new Callback<ResultDto>() {
            @Override
            public void onFailure(Call<ResultDto> call, Throwable e) {
                // Any failure re-enables sending, but a message appears only when no network is
                // available; other failures are silent.
                sending = false;
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showSingleMessage(context, "请检查网络连接");
                }
            }

            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                // A missing body re-enables sending without any message.
                if (response.body() == null) {
                    sending = false;
                    return;
                }
                ResponseUtils.parseResult(response.body(), "sendCode");
                if (response.body().getCode() == 200) {
                    // Starts a countdown of 60000 ms in 1000 ms steps on the send-code view,
                    // ending with the label 重新获取.
                    new CountDownButton(60000, 1000, sendCode, AppUtils.COLOR_WHITE, AppUtils.COLOR_WHITE, "重新获取").start();
                } else {
                    ToastUtils.showCenterMessage(context, response.body().getMessage());
                }
                // Cleared after both the success and error branches, so a new request is possible
                // once this one is answered.
                sending = false;
            }
        });
    }
}
