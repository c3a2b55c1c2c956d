/*
 * Binds a share row of six targets. It hides the copy-link target when the item's isCopyLink is
 * true, stores the row position as each target's tag, and points all six at the adapter's shared
 * click listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ShareItem;

import java.util.List;

public class ShareHolder extends BaseViewHolder<ShareItem> {

    public ShareHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ShareItem object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View weixin = findView(R.id.weixin);
        View pengyouquan = findView(R.id.pengyouquan);
        View sina = findView(R.id.sina);
        View qq = findView(R.id.qq);
        View copy_link = findView(R.id.copy_link);
        View save_pic = findView(R.id.save_pic);

        // When isCopyLink is true the target is hidden, otherwise it is shown. Both branches set
        // visibility, so a recycled row never keeps the previous state.
        if (object.isCopyLink()) {
            copy_link.setVisibility(View.GONE);
        } else {
            copy_link.setVisibility(View.VISIBLE);
        }

        // All six targets get the same position as their tag, so the tag identifies the row but
        // not which target was tapped.
        weixin.setTag(pos);
        pengyouquan.setTag(pos);
        sina.setTag(pos);
        qq.setTag(pos);
        copy_link.setTag(pos);
        save_pic.setTag(pos);

        // One listener serves all six targets, so it must tell them apart by their view ids.
        weixin.setOnClickListener(adapter.getOnClickListener());
        pengyouquan.setOnClickListener(adapter.getOnClickListener());
        sina.setOnClickListener(adapter.getOnClickListener());
        qq.setOnClickListener(adapter.getOnClickListener());
        copy_link.setOnClickListener(adapter.getOnClickListener());
        save_pic.setOnClickListener(adapter.getOnClickListener());

    }
}
