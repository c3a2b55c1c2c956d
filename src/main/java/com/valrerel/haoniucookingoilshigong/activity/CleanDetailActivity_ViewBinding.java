/*
 * Binds CleanDetailActivity's toolbar title, three text views and two recycler views to its
 * fields. No click handlers are wired, so unbind only clears those fields.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

public class CleanDetailActivity_ViewBinding implements Unbinder {
  private CleanDetailActivity target;

  @UiThread
  public CleanDetailActivity_ViewBinding(CleanDetailActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanDetailActivity_ViewBinding(CleanDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view type throws IllegalStateException,
    // and the message names the field.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanDetailActivity target = this.target;
    // Guards against a second unbind. The target is nulled first, so any later call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.tvDeviceNo = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
  }
}
