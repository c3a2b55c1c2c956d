/*
 * Finds the eleven views ForgetPwdActivity2 declares in the given root view and stores them in its
 * fields, and routes clicks on the finish button to its onClick. unbind clears those fields and
 * removes the click listener, and may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

public class ForgetPwdActivity2_ViewBinding implements Unbinder {
  private ForgetPwdActivity2 target;

  /**
   * Kept so unbind can remove the listener after the target's finishBtn field has been cleared.
   */
  private View finishBtnView;

  @UiThread
  public ForgetPwdActivity2_ViewBinding(ForgetPwdActivity2 target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity2_ViewBinding(final ForgetPwdActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneTextview = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'phoneTextview'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPassword'", EditText.class);
    target.recCode = Utils.findRequiredViewAsType(source, R.id.rec_code, "field 'recCode'", EditText.class);
    target.agreeDealImg = Utils.findRequiredViewAsType(source, R.id.agree_deal_img, "field 'agreeDealImg'", ImageView.class);
    target.registerDeal = Utils.findRequiredViewAsType(source, R.id.register_deal, "field 'registerDeal'", LinearLayout.class);
    View view;
    // The finish button is looked up once, then used both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", LinearLayout.class);
    finishBtnView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // is handled, then forwards the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    target.recCodeView = Utils.findRequiredViewAsType(source, R.id.rec_code_view, "field 'recCodeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity2 target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.phone = null;
    target.phoneTextview = null;
    target.password = null;
    target.repeatPassword = null;
    target.recCode = null;
    target.agreeDealImg = null;
    target.registerDeal = null;
    target.finishBtn = null;
    target.recCodeView = null;

    // Removing the listener stops a later click from reaching the activity through the target
    // captured by the listener.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
