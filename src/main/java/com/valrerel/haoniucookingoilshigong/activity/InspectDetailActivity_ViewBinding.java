/*
 * Assigns InspectDetailActivity's title, image list and remark fields from the given root,
 * checking each view against the expected class. unbind nulls them again and may run only once.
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

/**
 * Binds the toolbar title, the image grid and the remark into InspectDetailActivity. There are no
 * click bindings, so unbind only clears fields.
 */
public class InspectDetailActivity_ViewBinding implements Unbinder {
  private InspectDetailActivity target;

  @UiThread
  public InspectDetailActivity_ViewBinding(InspectDetailActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectDetailActivity_ViewBinding(InspectDetailActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectDetailActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than touch a finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.recyclerView = null;
    target.remark = null;
  }
}
