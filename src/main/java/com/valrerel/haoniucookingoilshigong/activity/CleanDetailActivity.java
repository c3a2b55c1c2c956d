/*
 * Shows one self-clean record passed in by the launching screen: its device number, creation time,
 * a status label, and two three-column image grids for before and after washing. Each
 * comma-separated image string is split into ItemShowImg entries for a grid and, in the same loop,
 * into a path list. Tapping a tile opens ShowBigImgActivity with that whole path list and the
 * tile's position. Because both lists are filled together, index i in one matches index i in the
 * other.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemSelfClean;
import com.valrerel.haoniucookingoilshigong.model.ItemShowImg;
import com.valrerel.haoniucookingoilshigong.model.Visitable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 清洗详情
 */
public class CleanDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.device_no)
    TextView tvDeviceNo;//设备编号
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;

    private ItemAdapter beforeWashAdapter;
    private GridLayoutManager beforeWashLayoutManager;

    private ItemAdapter afterWashAdapter;
    private GridLayoutManager afterWashLayoutManager;

    private Intent intent;

    /**
     * These backing lists are handed to the adapters by reference. Adding to them and then calling
     * notifyDataSetChanged is how the grids get filled.
     */
    private List<Visitable> beforeWashItems=new ArrayList<>();
    private List<Visitable> afterWashItems=new ArrayList<>();

    /**
     * Declared as ArrayList, so the casts made when putting them into the intent succeed.
     */
    private List<String> beforeWashImgPaths=new ArrayList<>();//展示清洗前图片使用
    private List<String> afterWashImgPaths=new ArrayList<>();//展示清洗后图片使用

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_detail;
    }

    @Override
    protected void initView() {
        showDetail();
    }

    private void showDetail(){
        mTvToolbarTitle.setText("清洗详情");
        // Expects a serializable ItemSelfClean under "itemClean". CleanListActivity puts it there
        // for every status except -1.
        ItemSelfClean item= (ItemSelfClean) getIntent().getSerializableExtra("itemClean");

        tvDeviceNo.setText(item.getDeviceNo());
        tvTime.setText(item.getCreateTime());
        // The status codes map as follows: -1 to pending supplement, 0 to under review, 1 to
        // rejected and 2 to approved. Any other value leaves the view's layout text unchanged.
        if(item.getStatus()==-1){
            tvStatus.setText("待补充");
        }else if(item.getStatus()==0){
            tvStatus.setText("审核中");
        }else if(item.getStatus()==1){
            tvStatus.setText("审核拒绝");
        }else if(item.getStatus()==2){
            tvStatus.setText("审核通过");
        }

        //清洗前
        beforeWashAdapter=new ItemAdapter(beforeWashItems,context);
        // Three columns per row, so five images fill one full row and two cells of the next.
        beforeWashLayoutManager=new GridLayoutManager(context,3);
        recyclerView1.setLayoutManager(beforeWashLayoutManager);
        recyclerView1.setAdapter(beforeWashAdapter);

        //清洗后
        afterWashAdapter=new ItemAdapter(afterWashItems,context);
        afterWashLayoutManager=new GridLayoutManager(context,3);
        recyclerView2.setLayoutManager(afterWashLayoutManager);
        recyclerView2.setAdapter(afterWashAdapter);

        String beforeWashImgs=item.getBeforeWashImgs();
        // Splitting "a.jpg,b.jpg" gives two tiles at positions 0 and 1. split drops trailing empty
        // strings, so "a.jpg," still gives one tile.
        String[] beforeWashArray=beforeWashImgs.split(",");
        for(int i=0;i<beforeWashArray.length;i++){
            ItemShowImg itemShowImg=new ItemShowImg();
            itemShowImg.setImg(beforeWashArray[i]);
            beforeWashImgPaths.add(beforeWashArray[i]);
            beforeWashItems.add(itemShowImg);
        }
        beforeWashAdapter.notifyDataSetChanged();
        beforeWashAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    // The adapter tags each tile's root view with its position. That index goes
                    // straight into the path list, which is valid because both lists were filled
                    // in the same order.
                    int position=(int)view.getTag();
                    intent=new Intent(context,ShowBigImgActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>)beforeWashImgPaths);
                    intent.putExtra("id",position);
                    intent.putExtra("longClickSave",false);
                    startActivity(intent);
                }
            }
        });

        String afterWashImgs=item.getAfterWashImgs();
        // The after-wash images follow the same split, fill and click pattern but use their own
        // lists, so the two grids' positions never mix.
        String[] afterWashArray=afterWashImgs.split(",");
        for(int i=0;i<afterWashArray.length;i++){
            ItemShowImg itemShowImg=new ItemShowImg();
            itemShowImg.setImg(afterWashArray[i]);
            afterWashImgPaths.add(afterWashArray[i]);
            afterWashItems.add(itemShowImg);
        }
        afterWashAdapter.notifyDataSetChanged();
        afterWashAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    int position=(int)view.getTag();
                    intent=new Intent(context,ShowBigImgActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>)afterWashImgPaths);
                    intent.putExtra("id",position);
                    intent.putExtra("longClickSave",false);
                    startActivity(intent);
                }
            }
        });
    }
}
