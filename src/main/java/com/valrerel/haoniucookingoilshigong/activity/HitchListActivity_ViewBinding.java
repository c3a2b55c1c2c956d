/*
 * Connects HitchListActivity's annotated fields to views under a root view and routes add-button
 * clicks to the activity's onClick. unbind undoes both, and a second call to unbind throws.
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

public class HitchListActivity_ViewBinding implements Unbinder {
  private HitchListActivity target;

  /**
   * Holds the add button so unbind can detach its listener after the target's fields are nulled.
   */
  private View viewAddBtn;

  @UiThread
  public HitchListActivity_ViewBinding(HitchListActivity target) {
    // Uses the window's decor view as the root to search, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HitchListActivity_ViewBinding(final HitchListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in the error message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the tvAddBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'tvAddBtn' and method 'onClick'");
    target.tvAddBtn = Utils.castView(view, R.id.add_btn, "field 'tvAddBtn'", TextView.class);
    viewAddBtn = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so onClick is
    // not run twice for one double tap.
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
    HitchListActivity target = this.target;
    // A second unbind reaches this check with target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.recyclerView = null;
    target.tvAddBtn = null;

    // Detaching the listener drops the last reference the view holds to the activity.
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
