/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at the page the caller
 * picked; a tap on any image closes the screen. initView reads the extras, then the inner adapter
 * builds one ImageView per page in range and loads its image with Glide.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图:左右滑动浏览,从点击的那一张开始,点击图片关闭
 */
public class ShowBigImgActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null when the extra is missing; getCount then reports zero pages.
     */
    private ArrayList<String> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void initView() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        int index = getIntent().getIntExtra("id", 0);
        // The extra longClickSave is not read: every caller passes false, so no save is offered.

        viewPager.setAdapter(new ImagePagerAdapter());
        // Must follow setAdapter so the pager knows the page count; ViewPager clamps an index past
        // the end to the last page.
        viewPager.setCurrentItem(index);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the whole
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(imageList.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: each one is built anew when it comes back into range.
            container.removeView((View) object);
        }
    }
}
