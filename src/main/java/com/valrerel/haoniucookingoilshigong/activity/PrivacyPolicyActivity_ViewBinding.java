package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.i_2;
import android.support.annotation.t0;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.valrerel.haoniucookingoilshigong.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  @t0
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @t0
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = e_2.g(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.webview = e_2.g(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @i_2
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbinding.
    target.mTvToolbarTitle = null;
    target.webview = null;
  }
}
