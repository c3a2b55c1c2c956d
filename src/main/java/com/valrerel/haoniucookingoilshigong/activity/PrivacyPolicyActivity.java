/*
 * Shows the privacy policy and user agreement page in a WebView under a fixed toolbar title.
 * initView only sets the title and loads the page from an address fixed in code.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;

/**
 * 隐私政策和用户协议
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.webview)
    WebView webview;

    private Intent launchIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        loadPage();
    }

    private void loadPage() {
        mTvToolbarTitle.setText("隐私政策和用户协议");
        String url = "https://restapi.company.example/PrivacyPolicy.html";
        // No WebView settings are changed before loading, so the page loads with the WebView
        // defaults.
        webview.loadUrl(url);
    }
}
