/*
 * Wires RegisterActivity1's views into its fields when constructed and undoes that in unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root view. Each lookup throws when its id is missing or has the wrong type, so the layout must
 * hold all five ids before construction. unbind may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

/**
 * Binds RegisterActivity1's title and its three input fields, and routes finish-button taps to
 * onClick.
 */
public class RegisterActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private RegisterActivity1 target;

  /**
   * Kept so unbind can drop the click listener, which holds a reference to the activity.
   */
  private View finishBtnView;

  @UiThread
  public RegisterActivity1_ViewBinding(RegisterActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity1_ViewBinding(final RegisterActivity1 target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPassword'", ClearEditText.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    finishBtnView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so one press reaches onClick once.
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
    RegisterActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.password = null;
    target.repeatPassword = null;
    target.realName = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
