/*
 * Shows one fault report received whole through the intent under detailInfo, with its photos in a
 * three-column grid. showDetail fills the text views, builds the region line and then loads the
 * grid. A tapped photo opens ShowBigImgActivity at its position. items and imageUrls are filled
 * together so they stay index-aligned, and nothing is fetched from the network.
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
import com.valrerel.haoniucookingoilshigong.model.ItemHitchReport;
import com.valrerel.haoniucookingoilshigong.model.ItemShowImg;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障上报详情
 */
public class HitchDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.member_name)
    TextView tvMemberName;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ItemAdapter adapter;
    private GridLayoutManager layoutManager;
    private Intent intent;
    private List<Visitable> items = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();//展示图片使用

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hitch_detail;
    }

    @Override
    protected void initView() {
        showDetail();
    }

    private void showDetail() {
        mTvToolbarTitle.setText("故障详情");
        // The extra is cast directly, so the sender must put an ItemHitchReport under this key.
        ItemHitchReport item = (ItemHitchReport) getIntent().getSerializableExtra("detailInfo");

        tvMemberName.setText(item.getMemberName());
        // The region levels the report has, in order; a level left out of the report is skipped.
        StringBuilder region = new StringBuilder();
        // Example: province A, city B, an empty district and town D give ABD, with no separator.
        String[] names = {item.getProvinceName(), item.getCityName(), item.getDistrictName(), item.getTownName()};
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                region.append(name);
            }
        }
        tvAddress.setText(region.toString());
        tvContent.setText(item.getContent());
        tvStatus.setText(item.getStatus());
        tvTime.setText(item.getCreateTime());

        adapter = new ItemAdapter(items, context);
        // Three columns, so seven photos take three rows.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // imgs is comma-separated; each path goes into both lists at the same index, so a tapped
        // position also indexes the path list sent to the viewer.
        String imgs = item.getImgs();
        if (!TextUtils.isEmpty(imgs)) {
            // String.split drops trailing empty strings, so a,b, yields two photos, while a,b,c
            // yields cells at positions 0 to 2.
            String[] photos = imgs.split(",");
            for (int i = 0; i < photos.length; i++) {
                ItemShowImg itemShowImg = new ItemShowImg();
                itemShowImg.setImg(photos[i]);
                imageUrls.add(photos[i]);
                items.add(itemShowImg);
            }
        }
        // Needed because items was filled after the adapter was created.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    // The tag must hold an Integer; it is passed as the id extra and indexes
                    // imageUrls in the viewer.
                    int position = (int) view.getTag();
                    intent = new Intent(context, ShowBigImgActivity.class);
                    // The cast holds because imageUrls was created as an ArrayList.
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageUrls);
                    intent.putExtra("id", position);
                    intent.putExtra("longClickSave", false);
                    startActivity(intent);
                }
            }
        });
    }
}
