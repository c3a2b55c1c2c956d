/*
 * Connects `AddSelfCleanActivity` to its layout. The constructor finds five required views by id
 * and assigns them to the activity's fields, and routes commit button clicks to the activity's
 * `onClick` through a debouncing listener. `unbind` clears those fields and the listener, and may
 * be called only once.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerel.haoniucookingoilshigong.R;

public class AddSelfCleanActivity_ViewBinding implements Unbinder {
    private AddSelfCleanActivity target;

    private View commitBtn;

    @UiThread
    public AddSelfCleanActivity_ViewBinding(AddSelfCleanActivity target) {
        // Uses the window's decor view as the root for all the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSelfCleanActivity_ViewBinding(final AddSelfCleanActivity target, View source) {
        this.target = target;

        View view;
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
        target.llBeforeWash = Utils.findRequiredViewAsType(source, R.id.ll_before_wash, "field 'llBeforeWash'", LinearLayout.class);
        target.llAfterWash = Utils.findRequiredViewAsType(source, R.id.ll_after_wash, "field 'llAfterWash'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
        // Kept so that `unbind` can detach the click listener from the commit button.
        commitBtn = view;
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
        AddSelfCleanActivity target = this.target;
        // A second `unbind` call finds `target` already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvToolbarTitle = null;
        target.recyclerView = null;
        target.recyclerView1 = null;
        target.llBeforeWash = null;
        target.llAfterWash = null;

        commitBtn.setOnClickListener(null);
        commitBtn = null;
    }
}
