/*
 * Fills HitchDetailActivity's seven view fields from the given root, each looked up by id and
 * checked against the expected class, and unbind nulls the same seven. No click bindings are made
 * here; photo taps go through the adapter listener that the activity sets. A second unbind throws,
 * because target is cleared on the first.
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
 * Binds HitchDetailActivity's title, the report's text views and the photo grid.
 */
public class HitchDetailActivity_ViewBinding implements Unbinder {
  private HitchDetailActivity target;

  @UiThread
  public HitchDetailActivity_ViewBinding(HitchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HitchDetailActivity_ViewBinding(HitchDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or its view has another
    // type, rather than leaving the field null.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'tvMemberName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HitchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.tvMemberName = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.recyclerView = null;
  }
}
