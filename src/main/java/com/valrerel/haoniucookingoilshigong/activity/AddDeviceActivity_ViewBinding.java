/*
 * Binds thirty-two view fields of AddDeviceActivity, then attaches click listeners to five views
 * that all forward to the activity's single onClick. The fields are a company label, four
 * spinners, many ClearEditText inputs, address and type labels, two image views and a
 * RecyclerView. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener. Build it once the content view exists. unbind clears the fields, then the
 * listeners, and may run only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private AddDeviceActivity target;

  /**
   * Kept so that unbind can remove the listener attached in the constructor. The activity never
   * sees these five fields.
   */
  private View viewAddDeviceBtn;

  private View viewSelectAddress;

  private View viewSelectCompany;

  private View viewFoodType;

  private View viewPowerType;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Delegates with the window's decor view as root, so every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is stored in its own field.
    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // companyName is bound as a plain TextView here, while the company screen binds the same id as
    // ClearEditText. Each cast is checked against this layout only, so a mismatch throws at bind
    // time.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", NiceSpinner.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", ClearEditText.class);
    target.deviceModel = Utils.findRequiredViewAsType(source, R.id.device_model, "field 'deviceModel'", ClearEditText.class);
    target.washCycle = Utils.findRequiredViewAsType(source, R.id.wash_cycle, "field 'washCycle'", ClearEditText.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", ClearEditText.class);
    target.deviceCode = Utils.findRequiredViewAsType(source, R.id.device_code, "field 'deviceCode'", ClearEditText.class);
    target.jinghuaqi_brand = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_brand, "field 'jinghuaqi_brand'", ClearEditText.class);
    target.jinghuaqi_model = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_model, "field 'jinghuaqi_model'", ClearEditText.class);
    target.jinghuaqi_efficiency = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_efficiency, "field 'jinghuaqi_efficiency'", ClearEditText.class);
    target.jinghuaqi_wind = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_wind, "field 'jinghuaqi_wind'", ClearEditText.class);
    target.jinghuaqi_power = Utils.findRequiredViewAsType(source, R.id.jinghuaqi_power, "field 'jinghuaqi_power'", ClearEditText.class);
    target.fengji_brand = Utils.findRequiredViewAsType(source, R.id.fengji_brand, "field 'fengji_brand'", ClearEditText.class);
    target.fengji_model = Utils.findRequiredViewAsType(source, R.id.fengji_model, "field 'fengji_model'", ClearEditText.class);
    target.fengji_wind = Utils.findRequiredViewAsType(source, R.id.fengji_wind, "field 'fengji_wind'", ClearEditText.class);
    target.fengji_power = Utils.findRequiredViewAsType(source, R.id.fengji_power, "field 'fengji_power'", ClearEditText.class);
    target.jiyanzhao_width = Utils.findRequiredViewAsType(source, R.id.jiyanzhao_width, "field 'jiyanzhao_width'", ClearEditText.class);
    target.jiyanzhao_length = Utils.findRequiredViewAsType(source, R.id.jiyanzhao_length, "field 'jiyanzhao_length'", ClearEditText.class);
    target.zaoyan_num = Utils.findRequiredViewAsType(source, R.id.zaoyan_num, "field 'zaoyan_num'", ClearEditText.class);
    target.chufang_area = Utils.findRequiredViewAsType(source, R.id.chufang_area, "field 'chufang_area'", ClearEditText.class);
    target.chufang_work_time = Utils.findRequiredViewAsType(source, R.id.chufang_work_time, "field 'chufang_work_time'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    // These three labels are bound only as fields. Their clicks come from the separate ids
    // select_address_view, rl_food_type and rl_power_type below.
    target.selectedAddress = Utils.findRequiredViewAsType(source, R.id.selected_address, "field 'selectedAddress'", TextView.class);
    target.tvFoodType = Utils.findRequiredViewAsType(source, R.id.tv_food_type, "field 'tvFoodType'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
    target.frontImg = Utils.findRequiredViewAsType(source, R.id.front_img, "field 'frontImg'", ImageView.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'sceneImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Click targets use plain findRequiredView because attaching a listener needs only a View. The
    // description names the method for the error message.
    view = Utils.findRequiredView(source, R.id.add_device_btn, "method 'onClick'");
    viewAddDeviceBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // released on the main thread. A fast double tap on the add button therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onClick must tell the five sources apart by their ids.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_view, "method 'onClick'");
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_company, "method 'onClick'");
    viewSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_food_type, "method 'onClick'");
    viewFoodType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power_type, "method 'onClick'");
    viewPowerType = view;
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
    AddDeviceActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners detached after, so that neither the activity nor this
    // binding keeps the views reachable after teardown.
    target.mTvToolbarTitle = null;
    target.companyName = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.deviceName = null;
    target.deviceModel = null;
    target.washCycle = null;
    target.detailAddress = null;
    target.deviceCode = null;
    target.jinghuaqi_brand = null;
    target.jinghuaqi_model = null;
    target.jinghuaqi_efficiency = null;
    target.jinghuaqi_wind = null;
    target.jinghuaqi_power = null;
    target.fengji_brand = null;
    target.fengji_model = null;
    target.fengji_wind = null;
    target.fengji_power = null;
    target.jiyanzhao_width = null;
    target.jiyanzhao_length = null;
    target.zaoyan_num = null;
    target.chufang_area = null;
    target.chufang_work_time = null;
    target.etContent = null;
    target.selectedAddress = null;
    target.tvFoodType = null;
    target.tvPowerType = null;
    target.frontImg = null;
    target.sceneImg = null;
    target.recyclerView = null;

    // Each anonymous listener captured the final target parameter, so removing it drops that last
    // reference to the activity.
    viewAddDeviceBtn.setOnClickListener(null);
    viewAddDeviceBtn = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewSelectCompany.setOnClickListener(null);
    viewSelectCompany = null;
    viewFoodType.setOnClickListener(null);
    viewFoodType = null;
    viewPowerType.setOnClickListener(null);
    viewPowerType = null;
  }
}
