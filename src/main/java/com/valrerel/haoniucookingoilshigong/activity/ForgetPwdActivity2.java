/*
 * Sets a password for a phone number or email passed in by the starting Intent. The layout is
 * shared with registration, so the code and agreement rows are hidden and the label follows the
 * flag extra. The finish button checks both password fields and hands valid input to submit.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;

public class ForgetPwdActivity2 extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_textview)
    TextView phoneTextview;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.repeat_password)
    EditText repeatPassword;
    @BindView(R.id.rec_code)
    EditText recCode;
    @BindView(R.id.agree_deal_img)
    ImageView agreeDealImg;
    @BindView(R.id.register_deal)
    LinearLayout registerDeal;
    @BindView(R.id.finish_btn)
    LinearLayout finishBtn;
    @BindView(R.id.rec_code_view)
    LinearLayout recCodeView;

    /**
     * Default to empty text; each finish click overwrites them from the inputs.
     */
    private String phoneNumber, passwordText = "", repeatPasswordText = "", recCodeText = "";
    private int accountType;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        mTvToolbarTitle.setText("设置密码");
        // The code and agreement rows are hidden, yet recCode is still read on each click.
        recCodeView.setVisibility(View.GONE);
        registerDeal.setVisibility(View.GONE);


        phoneNumber = getIntent().getStringExtra("phone");
        // getExtras must not be null here; flag 1 labels the value 手机号, and any other value,
        // including a missing flag read as 0, labels it 邮箱号.
        accountType = getIntent().getExtras().getInt("flag");

        if (accountType == 1) {
            phoneTextview.setText("手机号");
        } else {
            phoneTextview.setText("邮箱号");
        }

        phone.setText(phoneNumber);
    }

    @OnClick({R.id.finish_btn})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.finish_btn:
                passwordText = password.getText().toString().trim();
                repeatPasswordText = repeatPassword.getText().toString().trim();
                recCodeText = recCode.getText().toString().trim();

                if (passwordText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入密码");
                    return;
                }
                if (repeatPasswordText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入确认密码");
                    return;
                }
                // Format is checked only after both entries are non-empty and equal, so a mismatch
                // is reported before a bad format.
                if (!passwordText.equals(repeatPasswordText)) {
                    ToastUtils.showCenterMessage(context, "密码和确认密码不一致");
                    return;
                }

                if (!ValidatorUtil.isPassword(passwordText)) {
                    ToastUtils.showCenterMessage(context, "密码格式不正确");
                    return;
                }
                submit();

                break;
        }
    }

    private void submit() {
    }

}
