/*
 * Wires IndexFragment4 to its layout. The constructor looks up six views by id into the fragment's
 * fields and attaches a debouncing click listener to four more views, each of which forwards to
 * target.onClick. unbind reverses this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.valrerel.haoniucookingoilshigong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.CircleImageView;

public class IndexFragment4_ViewBinding implements Unbinder {
  private IndexFragment4 target;

  private View aboutusView;

  private View logoutBtnView;

  private View callUsView;

  private View rlLogOffView;

  @UiThread
  public IndexFragment4_ViewBinding(final IndexFragment4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", CircleImageView.class);
    target.mSrlFragmentMe = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'mSrlFragmentMe'", SmartRefreshLayout.class);
    // Each clickable view is kept in its own field only so that unbind can remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.aboutus_view, "method 'onClick'");
    aboutusView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_us, "method 'onClick'");
    callUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_off, "method 'onClick'");
    rlLogOffView = view;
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
    IndexFragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the guard above.
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarLeft = null;
    target.username = null;
    target.address = null;
    target.headimg = null;
    target.mSrlFragmentMe = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through these callbacks.
    aboutusView.setOnClickListener(null);
    aboutusView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    callUsView.setOnClickListener(null);
    callUsView = null;
    rlLogOffView.setOnClickListener(null);
    rlLogOffView = null;
  }
}
