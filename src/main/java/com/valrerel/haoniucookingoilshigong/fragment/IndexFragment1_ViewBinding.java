/*
 * Butter Knife binding for IndexFragment1. The constructor finds each annotated view in the
 * inflated layout, stores it in the fragment's fields, and attaches debounced click listeners that
 * all forward to onClick. unbind reverses this by nulling the fragment's view fields and detaching
 * those listeners, and it can run only once per binding. The four clickable views are kept in
 * fields here so unbind can reach them.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrerel.haoniucookingoilshigong.R;

public class IndexFragment1_ViewBinding implements Unbinder {
  private IndexFragment1 target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View toolbarRightView;

  private View addDeviceView;

  private View installedDeviceView;

  private View hitchReportView;

  @UiThread
  public IndexFragment1_ViewBinding(final IndexFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    // The description string names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a fast double
    // tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
    // add_device has a click binding but no field, so it is only found, not cast.
    view = Utils.findRequiredView(source, R.id.add_device, "method 'onClick'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.installed_device, "method 'onClick'");
    installedDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hitch_report, "method 'onClick'");
    hitchReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment1 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.ivToolbarLeft = null;
    target.totalNum = null;
    target.mSrlFragmentMe = null;

    // Removing listeners drops the anonymous classes' references to the fragment, so these views
    // no longer keep it reachable.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    installedDeviceView.setOnClickListener(null);
    installedDeviceView = null;
    hitchReportView.setOnClickListener(null);
    hitchReportView = null;
  }
}
