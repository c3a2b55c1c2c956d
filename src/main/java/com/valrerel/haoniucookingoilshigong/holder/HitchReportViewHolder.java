/*
 * Writes four values from an ItemHitchReport into the row and makes the whole row a click target
 * for the adapter's listener.
 */
package com.valrerel.haoniucookingoilshigong.holder;

import android.view.View;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.model.ItemHitchReport;

import java.util.List;

/**
 * 故障上报记录: merchant, content, status and time.
 */
public class HitchReportViewHolder extends BaseViewHolder<ItemHitchReport> {

    public HitchReportViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(ItemHitchReport object, int pos, ItemAdapter adapter, List<Integer> payloads) {
        View rootView = findView(R.id.root_view);
        TextView memberName = (TextView) findView(R.id.tv_member_name);
        TextView status = (TextView) findView(R.id.tv_status);
        TextView content = (TextView) findView(R.id.tv_content);
        TextView time = (TextView) findView(R.id.tv_time);

        memberName.setText(object.getMemberName());
        // The status is shown exactly as the item holds it; no mapping is done here.
        status.setText(object.getStatus());
        content.setText(object.getContent());
        time.setText(object.getCreateTime());

        // Tagging with the bound position lets one listener, shared by all rows, tell which report
        // was tapped.
        rootView.setTag(pos);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
