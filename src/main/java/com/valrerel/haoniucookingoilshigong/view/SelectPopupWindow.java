/*
 * Builds a popup whose whole content is a RecyclerView bound to the given adapter; size and
 * focusability come from the caller.
 */
package com.valrerel.haoniucookingoilshigong.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;

/**
 * A popup listing the adapter's rows; a tap outside it dismisses it.
 */
public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Context context, ItemAdapter adapter, int width, int height, boolean focusable) {
        // The layout is inflated with no parent, and its root must be a RecyclerView because
        // getContentView is cast to one below.
        super(LayoutInflater.from(context).inflate(R.layout.popup_select, null), width, height, focusable);
        RecyclerView recyclerView = (RecyclerView) getContentView();
        // A LinearLayoutManager lists the rows one under another.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Outside taps reach the popup only when it has a background.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
