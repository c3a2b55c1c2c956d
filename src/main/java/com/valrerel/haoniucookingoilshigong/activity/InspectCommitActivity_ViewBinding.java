/*
 * Connects InspectCommitActivity's toolbar title, photo grid and remark field to views under a
 * root view and routes commit-button clicks to the activity's onClick. unbind clears these fields
 * and the listener, and a second call to unbind throws.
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
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

public class InspectCommitActivity_ViewBinding implements Unbinder {
  private InspectCommitActivity target;

  /**
   * Holds the commit button only so unbind can remove its click listener.
   */
  private View viewCommitBtn;

  @UiThread
  public InspectCommitActivity_ViewBinding(InspectCommitActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectCommitActivity_ViewBinding(final InspectCommitActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Throws if the remark view is missing or is not a ClearEditText.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", ClearEditText.class);
    // The commit button has no field in the activity, so it is found without a cast and kept only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    viewCommitBtn = view;
    // Rapid double taps are collapsed into a single onClick call, so commitInspect is not sent
    // twice.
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
    InspectCommitActivity target = this.target;
    // A second unbind reaches this check with target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.recyclerView = null;
    target.remark = null;

    // Detaching the listener drops the view's reference back to the activity.
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
  }
}
