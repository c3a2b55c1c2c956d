/*
 * Connects AboutusActivity's toolbar title field and its two privacy links to views in a layout,
 * sending each link click to the activity's onClick, and undoes all of that in unbind. Build it
 * only after the activity's content view exists, because each required lookup throws for a missing
 * id. unbind may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View viewPrivacyPolicy1;

  private View viewPrivacyPolicy2;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_policy1, "method 'onClick'");
    viewPrivacyPolicy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy2, "method 'onClick'");
    viewPrivacyPolicy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutusActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;

    // Removing each listener drops the anonymous listener's hold on the activity, which it
    // captured through the final target parameter.
    viewPrivacyPolicy1.setOnClickListener(null);
    viewPrivacyPolicy1 = null;
    viewPrivacyPolicy2.setOnClickListener(null);
    viewPrivacyPolicy2 = null;
  }
}
