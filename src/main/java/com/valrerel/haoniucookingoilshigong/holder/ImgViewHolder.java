/*
 * Binds a cell from an ItemImg each time it is shown, switching the same three views between two
 * arrangements depending on whether a bitmap is present.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.ImageView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;

import java.util.List;

/**
 * 图片格子. An item without a bitmap shows the add tile; otherwise the bitmap and its delete
 * button. Both clickable views carry the position tag and the adapter's listener.
 */
public class ImgViewHolder extends BaseViewHolder<ItemImg> {

    public ImgViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemImg object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        ImageView img = (ImageView) findView(R.id.iv_img);
        View addBtn = findView(R.id.add_btn);
        View deleteImg = findView(R.id.delete_img);

        if (object.getBitmap() == null) {
            // Clearing the drawable and setting all three visibilities in both branches matters
            // because holders are reused; a recycled cell would otherwise keep the last picture or
            // buttons.
            img.setImageDrawable(null);
            img.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            addBtn.setVisibility(View.VISIBLE);
        } else {
            img.setImageBitmap(object.getBitmap());
            img.setVisibility(View.VISIBLE);
            deleteImg.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
        }

        addBtn.setTag(pos);
        deleteImg.setTag(pos);
        // The shared listener must tell add from delete by the view id and find the item from the
        // tag.
        addBtn.setOnClickListener(adapter.getOnClickListener());
        deleteImg.setOnClickListener(adapter.getOnClickListener());
    }
}
