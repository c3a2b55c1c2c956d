/*
 * Binds CleanListActivity's toolbar title, toolbar right text and recycler view, and forwards
 * debounced clicks on the add button to the activity's onClick. unbind clears all of these once.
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

public class CleanListActivity_ViewBinding implements Unbinder {
  private CleanListActivity target;

  /**
   * Held only so that unbind can remove the listener, since the add button has no field in the
   * activity.
   */
  private View addBtnView;

  @UiThread
  public CleanListActivity_ViewBinding(CleanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanListActivity_ViewBinding(final CleanListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    // Rapid repeat taps are dropped, so one tap starts AddSelfCleanActivity only once.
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
    CleanListActivity target = this.target;
    // Fails on a repeated unbind instead of dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.recyclerView = null;

    // Removing the listener releases its reference to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
