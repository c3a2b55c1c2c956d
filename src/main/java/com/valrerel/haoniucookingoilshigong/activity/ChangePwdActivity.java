/*
 * Shows a screen built from the `activity_register1` layout, binding the toolbar views and a phone
 * text view. `initView` calls `initListener`, which has an empty body. The click handler is bound
 * to one numeric view id, but its switch has no case for it, so clicks do nothing.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.view.CountDownButton;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    TextView phone;//手机号

    private CountDownButton countDownButton = null;
    private int flag;
    private String email;
    private String phoneNumber;
    private boolean isSending;


    private void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void initView() {
        initListener();

    }

    @OnClick({2131296522})
    void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }


}
