/*
 * Shows one inspection record read-only. The text comes from the ItemInspect passed under
 * "itemInspect", and a three-column grid shows thumbnails built from its comma-joined image URLs.
 * items and imageUrls are filled in the same loop, so a tapped cell's position also indexes its
 * URL. A tap opens ShowBigImgActivity on the full URL list at that index.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemInspect;
import com.valrerel.haoniucookingoilshigong.model.ItemShowImg;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import java.util.ArrayList;
import java.util.List;

public class InspectDetailActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.remark)
    TextView remark;

    private ItemAdapter adapter;
    private GridLayoutManager layoutManager;
    private Intent intent;
    private List<Visitable> items = new ArrayList<>();

    /**
     * Runs parallel to items, in the same order, and is passed whole to the image viewer.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_detail;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        mTvToolbarTitle.setText("运维详情");
        // Requires the caller to put an ItemInspect under "itemInspect" before starting this
        // screen.
        ItemInspect itemInspect = (ItemInspect) getIntent().getSerializableExtra("itemInspect");
        remark.setText(itemInspect.getContent());

        adapter = new ItemAdapter(items, context);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        String imgs = itemInspect.getImgs();
        // Splits the comma-joined URL string. "u1,u2" gives two cells. An empty string gives no
        // cell, and trailing empty parts are dropped.
        String[] photos = TextUtils.isEmpty(imgs) ? new String[0] : imgs.split(",");
        for (int i = 0; i < photos.length; i++) {
            ItemShowImg itemInspectPhoto = new ItemShowImg();
            itemInspectPhoto.setImg(photos[i]);
            // Adds to both lists in the same step so that their indexes stay aligned.
            imageUrls.add(photos[i]);
            items.add(itemInspectPhoto);
        }
        adapter.notifyDataSetChanged();


        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.root_view:
                        int index = (int) v.getTag();
                        intent = new Intent(context, ShowBigImgActivity.class);
                        // The cast succeeds because imageUrls was created as an ArrayList.
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageUrls);
                        // The tapped position goes under "id" as an int. Long-press saving is
                        // turned off for this viewer.
                        intent.putExtra("id", index);
                        intent.putExtra("longClickSave", false);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
