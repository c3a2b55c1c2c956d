/*
 * Subclasses supply only getLayoutId and initView; onCreate runs the shared steps in a fixed order
 * and keeps the activity as context.
 */
package com.valrerel.haoniucookingoilshigong.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.haoniucookingoilshigong.R;

/**
 * Sets the screen's layout, binds its views and then calls initView. A toolbar back icon
 * (iv_toolbar_left), where the layout has one, closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected String simpleName = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because both findViewById and ButterKnife.bind below
        // search it.
        setContentView(getLayoutId());
        context = this;
        // findViewById returns null when the layout has no such id, so screens without the icon
        // skip the listener.
        View back = findViewById(R.id.iv_toolbar_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ButterKnife.bind(this);
        // Runs last, so subclasses can use bound fields and context inside it.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
