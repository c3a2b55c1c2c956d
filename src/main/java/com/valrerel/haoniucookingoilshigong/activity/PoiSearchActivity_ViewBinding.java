package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.i_2;
import android.support.annotation.t0;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  @t0
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @t0
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = e_2.g(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.inputText = e_2.g(source, R.id.input_text, "field 'inputText'", ClearEditText.class);
    target.recyclerView = e_2.g(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    PoiSearchActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these fields.
    target.mTvToolbarTitle = null;
    target.inputText = null;
    target.recyclerView = null;
  }
}
