/*
 * Assigns MainActivity's four tab TextViews and gives each one a listener that forwards the tapped
 * view to onClick, which tells the tabs apart by id. The constructor looks the views up in the
 * given root, so it must run after the content view is set. unbind reverses every step and can run
 * only once. The four view fields are kept only so unbind can detach the listeners.
 */
package com.valrerel.haoniucookingoilshigong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's four bottom tabs and routes their taps to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabDeviceView;

  private View tabNoticeView;

  private View tabCleanView;

  private View tabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, so every id used below must be present
    // among its views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tab_device, "field 'tabDevice' and method 'onClick'");
    target.tabDevice = Utils.castView(view, R.id.tab_device, "field 'tabDevice'", TextView.class);
    tabDeviceView = view;
    // The debouncing listener drops a tap that arrives before its re-enable post has run on the
    // main thread, so a near-simultaneous double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_notice, "field 'tabNotice' and method 'onClick'");
    target.tabNotice = Utils.castView(view, R.id.tab_notice, "field 'tabNotice'", TextView.class);
    tabNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_clean, "field 'tabClean' and method 'onClick'");
    target.tabClean = Utils.castView(view, R.id.tab_clean, "field 'tabClean'", TextView.class);
    tabCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'onClick'");
    target.tabMe = Utils.castView(view, R.id.tab_me, "field 'tabMe'", TextView.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDevice = null;
    target.tabNotice = null;
    target.tabClean = null;
    target.tabMe = null;

    // Detaching each listener drops the views' reference to the activity held by the anonymous
    // classes.
    tabDeviceView.setOnClickListener(null);
    tabDeviceView = null;
    tabNoticeView.setOnClickListener(null);
    tabNoticeView = null;
    tabCleanView.setOnClickListener(null);
    tabCleanView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
  }
}
