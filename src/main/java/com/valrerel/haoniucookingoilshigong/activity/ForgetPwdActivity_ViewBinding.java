/*
 * Finds the seven views ForgetPwdActivity declares in the given root view and stores them in its
 * fields, and sends clicks on the send-code and next buttons to its single onClick. unbind clears
 * the fields and both click listeners, and may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Both clickable views are held so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View sendCodeView;

  private View nextBtnView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names both the field and the onClick method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // Clicks are debounced and then forwarded; onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given type.
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPassword'", ClearEditText.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
    nextBtnView = view;
    // The same onClick receives next-button clicks, so both buttons share one dispatch.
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.checkCode = null;
    target.password = null;
    target.repeatPassword = null;
    target.mTvToolbarTitle = null;
    target.phone = null;
    target.nextBtn = null;

    // Removing both listeners stops later clicks from reaching the activity through the captured
    // target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
