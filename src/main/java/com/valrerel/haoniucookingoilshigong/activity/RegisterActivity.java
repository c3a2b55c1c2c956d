/*
 * Runs the first registration step: the user enters a phone number, asks for an SMS code and
 * submits it for checking. onClick validates the input before either network call. sendVerifyCode
 * is guarded by the codeSending flag and, on success, starts a countdown on the send button.
 * submitRegister asks the server to check the code, then opens RegisterActivity1 with the phone
 * number and code and closes this screen.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.AppUtils;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.NetworkUtils;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;
import com.valrerel.haoniucookingoilshigong.view.CountDownButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册第一步
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.check_code)
    ClearEditText checkCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.agree_deal_img)
    ImageView agreeDealImg;
    @BindView(R.id.register_deal)
    LinearLayout registerDeal;
    @BindView(R.id.next_btn)
    LinearLayout nextBtn;


    private String phoneNumber;
    private String verifyCode;
    private Intent launchIntent;

    /**
     * True while a send-code request is in flight. Every outcome of sendVerifyCode clears it
     * (failure, null body or any response), so only taps made during a request are ignored.
     */
    private boolean codeSending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        mTvToolbarTitle.setText("注册");
    }


    @OnClick({R.id.next_btn, R.id.send_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // The trimmed number is stored in the field that sendVerifyCode reads.
                phoneNumber = phone.getText().toString().trim();
                if (phoneNumber.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入手机号码");
                } else if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "请输入正确的手机号码");
                } else {
                    // A repeat tap while a request is pending does nothing.
                    if (!codeSending) {
                        codeSending = true;
                        sendVerifyCode();
                    }

                }
                break;
            case R.id.next_btn:
                phoneNumber = phone.getText().toString().trim();
                verifyCode = checkCode.getText().toString().trim();

                // The checks run in this order: empty phone, empty code, phone format. The first
                // one that fails shows its message and returns without a request.
                if (phoneNumber.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入手机号码");
                    return;
                }
                if (verifyCode.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入验证码");
                    return;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "请输入正确的手机号码");
                    return;
                }
                submitRegister();
                break;
            default:
                break;

        }
    }

    /**
     * 校验验证码，通过后进入下一步
     */
    private void submitRegister() {
        // The second argument 0 is the same value sendMessageCode sends, so the check is made for
        // the same kind of code that was sent.
        ApiClient.getApi().checkMessageCode(phoneNumber, 0, verifyCode).enqueue(new BaseResultCallback<ResultDto>(context, null) {

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "checkMessageCodeTest");
                // On code 200 the phone number and code go to the next step as phoneStr and
                // checkCodeStr, and finish() closes this screen so Back does not return to it.
                if (response.body().getCode() == 200) {
                    launchIntent = new Intent(context, RegisterActivity1.class);
                    launchIntent.putExtra("phoneStr", phoneNumber);
                    launchIntent.putExtra("checkCodeStr", verifyCode);
                    startActivity(launchIntent);
                    finish();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // Uses a plain Callback, so failures and null bodies are handled here and codeSending is
        // reset on each path.
        ApiClient.getApi().sendMessageCode(phoneNumber, 0).enqueue(new Callback<ResultDto>() {
            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                codeSending = false;
                // A dialog appears only when no network is available; any other failure is silent.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showSingleMessage(context, "请检查网络连接");
                }
            }

            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                if (response.body() == null) {
                    codeSending = false;
                    return;
                }
                ResponseUtils.parseResult(response.body(), "sendCode");
                if (response.body().getCode() == 200) {
                    // Counts down 60000 ms in 1000 ms ticks, that is 60 one-second steps on the
                    // send button, using white for both colours and "重新获取" as the retry label.
                    CountDownButton countDownButton = new CountDownButton(60 * 1000L, 1000L, sendCode,
                            AppUtils.COLOR_WHITE, AppUtils.COLOR_WHITE, "重新获取");
                    countDownButton.start();
                } else {
                    // A non-200 code shows the server's message and starts no countdown, so the
                    // user can tap again at once.
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
                codeSending = false;
            }
        });
    }
}
