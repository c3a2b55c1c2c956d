/*
 * Fills fifteen view fields of AddCompanyActivity from a layout and clears them again in unbind.
 * The fields are a title, four ClearEditText inputs, five NiceSpinners, four image views and an
 * add button. No click listeners are attached, so unbind has only fields to clear. target holds
 * the activity until unbind, which may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

public class AddCompanyActivity_ViewBinding implements Unbinder {
  private AddCompanyActivity target;

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target) {
    // Delegates with the decor view as root, so calling this before the content view is set makes
    // every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. The first failure stops the remaining lookups.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", ClearEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", ClearEditText.class);
    // The ids spinner1 to spinner4 also appear in AddDeviceActivity_ViewBinding. Lookups stay
    // within this binding's source view, so the two screens do not interfere.
    target.spinnerJingying = Utils.findRequiredViewAsType(source, R.id.spinner_jingying, "field 'spinnerJingying'", NiceSpinner.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", NiceSpinner.class);
    target.businesslicenseImg = Utils.findRequiredViewAsType(source, R.id.businesslicense_img, "field 'businesslicenseImg'", ImageView.class);
    target.healthpermitImg = Utils.findRequiredViewAsType(source, R.id.healthpermit_img, "field 'healthpermitImg'", ImageView.class);
    target.businessShopImg = Utils.findRequiredViewAsType(source, R.id.business_shop_img, "field 'businessShopImg'", ImageView.class);
    target.deviceInstallImg = Utils.findRequiredViewAsType(source, R.id.device_install_img, "field 'deviceInstallImg'", ImageView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", ClearEditText.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyActivity target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the layout. Any activity code that reads
    // these fields after this sees null.
    target.mTvToolbarTitle = null;
    target.companyName = null;
    target.name = null;
    target.companyPhone = null;
    target.spinnerJingying = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.businesslicenseImg = null;
    target.healthpermitImg = null;
    target.businessShopImg = null;
    target.deviceInstallImg = null;
    target.detailAddress = null;
    target.addBtn = null;
  }
}
