/*
 * Feeds a RecyclerView from a list of Visitable items. getItemViewType asks each item for its type
 * through the provider, onCreateViewHolder inflates that value as a layout and lets the provider
 * build the holder, and onBindViewHolder hands the item, its position, the adapter and an empty
 * payload list to the holder. Holders fetch the shared click listener back through
 * getOnClickListener.
 */
package com.valrerel.haoniucookingoilshigong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrerel.haoniucookingoilshigong.holder.BaseViewHolder;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import java.util.Collections;
import java.util.List;

/**
 * One adapter for every list. Each item's layout id is its view type, and the provider makes the
 * holder for it. The caller's list is kept by reference, so callers change it in place and then
 * call notifyDataSetChanged.
 */
public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Visitable> items;
    private Context context;
    private ItemLayoutProvider provider;
    /**
     * One listener for all rows; holders tag the clicked views with the row position.
     */
    private View.OnClickListener onClickListener;

    public ItemAdapter(List<Visitable> items, Context context) {
        this.items = items;
        this.context = context;
        this.provider = new DefaultItemLayoutProvider();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned doubles as a layout resource, so a type that is not a layout id makes
        // inflate fail.
        return items.get(position).type(provider);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return provider.createViewHolder(viewType, itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // No partial updates are used: every bind gets an empty payload list and redraws the whole
        // row.
        holder.bindData(items.get(position), position, this, Collections.<Integer>emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Context getContext() {
        return context;
    }
}
