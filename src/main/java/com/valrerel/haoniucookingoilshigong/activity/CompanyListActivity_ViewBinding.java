/*
 * Binds CompanyListActivity's views to its fields once the layout is set, and sends taps on the
 * search button and the add-company view to the activity's onClick. unbind() undoes each of these
 * steps. The two View fields below keep the clicked views so their listeners can be removed later,
 * because the activity has no field of its own for the add-company view.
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

public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  private View searchButtonView;

  /**
   * Used only by unbind(). The activity keeps no field for this view, so this reference is the
   * only way to detach its listener.
   */
  private View addCompanyButtonView;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // inflated, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its pending
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_company, "method 'onClick'");
    addCompanyButtonView = view;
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
    CompanyListActivity target = this.target;
    // A second unbind() fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.recyclerView = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    addCompanyButtonView.setOnClickListener(null);
    addCompanyButtonView = null;
  }
}
