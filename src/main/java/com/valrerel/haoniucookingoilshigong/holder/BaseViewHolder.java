/*
 * Keeps the row view given at creation and offers findView for lookups inside that row.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;

import java.util.List;

/**
 * Base of all row holders. bindData shows one item of type T at position pos.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches only this row's view tree and returns null when the id is absent.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bindData(T object, int pos, ItemAdapter adapter, List<Integer> payloads);
}
