/*
 * Binds the activity's annotated view fields and its commit click handler to views found in a
 * hierarchy, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that hierarchy. Each lookup fails at bind time if the id is missing or the view has
 * another type.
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

import org.angmarch.views.NiceSpinner;

public class AddHitchReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AddHitchReportActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View commitView;

  @UiThread public AddHitchReportActivity_ViewBinding(AddHitchReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public AddHitchReportActivity_ViewBinding(final AddHitchReportActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // of the wrong type.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", NiceSpinner.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'etMemberName'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the first one is
    // handled, so a double tap calls onClick once.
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
    AddHitchReportActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.recyclerView = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.etMemberName = null;
    target.etContent = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
