/*
 * Loads one image URL into a tile with Glide and tags the tile with its position, so the adapter's
 * shared click listener knows which image was tapped.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemShowImg;

import java.util.List;

/**
 * 展示图片: loads the item's URL.
 */
public class ShowImgViewHolder extends BaseViewHolder<ItemShowImg> {

    public ShowImgViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemShowImg object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        ImageView img = (ImageView) findView(R.id.iv_img);

        // Glide is tied to the adapter's context, and into() on a recycled ImageView replaces its
        // earlier request, so a fast scroll does not leave the previous item's picture in place.
        Glide.with(adapter.getContext()).load(object.getImg()).into(img);

        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
