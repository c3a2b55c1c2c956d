/*
 * Connects MapLocationActivity's annotated view fields and its click handler to views in a layout.
 * The constructor looks up each view by id and fails with the quoted field or method name if the
 * view is missing or has the wrong type. It routes clicks on both buttons to the single onClick
 * method. unbind undoes all of this and may be called only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valrerel.haoniucookingoilshigong.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  private View selectAddressView;

  private View sureLocationView;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // Searches the activity's whole window, starting from the decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.select_address_view, "method 'onClick'");
    selectAddressView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on confirm reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_location, "method 'onClick'");
    sureLocationView = view;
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
    MapLocationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.selectAddressTv = null;
    target.mMapView = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a reference
    // to the activity.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    sureLocationView.setOnClickListener(null);
    sureLocationView = null;
  }
}
