/*
 * Butter Knife binding for IndexFragment3. The constructor stores the tab strip, pager, recycler
 * and toolbar views in the fragment and forwards debounced clicks on the toolbar's right text to
 * onClick. unbind nulls all six fields and removes that listener, and it can run only once per
 * binding.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

public class IndexFragment3_ViewBinding implements Unbinder {
  private IndexFragment3 target;

  private View toolbarRightView;

  @UiThread
  public IndexFragment3_ViewBinding(final IndexFragment3 target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Looked up once because it serves both as the tvToolbarRight field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    // Each required lookup throws, naming the field, if the layout lacks the id or holds a
    // different view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment3 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.ivToolbarLeft = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment, so this view no longer keeps it
    // reachable.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
