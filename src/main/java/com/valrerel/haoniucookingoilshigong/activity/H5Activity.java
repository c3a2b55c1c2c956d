/*
 * Opens the single page passed in by intent, with the given title above it. start is where the url
 * and title extras are written, and initView reads them back by the same keys, so the keys must
 * stay in step.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;

/**
 * 网页:在WebView中打开给定地址,标题显示在顶部
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.webview)
    WebView webview;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        mTvToolbarTitle.setText(getIntent().getStringExtra("title"));
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
