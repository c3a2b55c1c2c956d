/*
 * Assigns InspectListActivity's title and RecyclerView, and forwards add_btn taps to its onClick.
 * The add button has no field in the activity and is kept here only so unbind can remove its
 * listener. unbind throws when called a second time.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

/**
 * Binds InspectListActivity's title and list, and routes add_btn taps to onClick.
 */
public class InspectListActivity_ViewBinding implements Unbinder {
  private InspectListActivity target;

  private View addBtnView;

  @UiThread
  public InspectListActivity_ViewBinding(InspectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectListActivity_ViewBinding(final InspectListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names only the method because the button is not bound to an activity field.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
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
    InspectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.recyclerView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
