/*
 * Butter Knife binding for IndexFragment2. The constructor stores the fragment's six annotated
 * views and forwards debounced clicks on the toolbar's right text to onClick. unbind nulls those
 * fields and detaches that listener, and it can run only once per binding.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrerel.haoniucookingoilshigong.R;

public class IndexFragment2_ViewBinding implements Unbinder {
  private IndexFragment2 target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View toolbarRightView;

  @UiThread
  public IndexFragment2_ViewBinding(final IndexFragment2 target, View source) {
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
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment2 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.recyclerView1 = null;
    target.ivToolbarLeft = null;
    target.mSrlFragmentMe = null;
    target.emptyView = null;

    // Detaching the listener drops its reference to the fragment.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
