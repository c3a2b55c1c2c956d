/*
 * Supplies the layout resource for each list item type and turns that same resource id back into
 * the matching view holder. Every get*LayoutId method ignores its item argument and returns one
 * fixed layout, so an adapter can hand that id out as the view type. createViewHolder then
 * switches on the view type to build the holder for the inflated view. The two halves must stay in
 * step: a layout returned by a getter but missing from the switch yields a null holder. Adding an
 * item type means a new interface method, a getter here and a matching case.
 */
package com.valrerel.haoniucookingoilshigong.adapter;

import android.view.View;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.holder.BaseViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.CancelPopViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.CheckViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.CompanyViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.CookStyleViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.DeviceDataViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.HitchReportViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.ImgViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.InspectViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.MsgViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.MyDeviceViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.NoticeViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.PoiResultViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.PopViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.PopSortHolder;
import com.valrerel.haoniucookingoilshigong.holder.SelectCityViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.SelfCleanViewHolder;
import com.valrerel.haoniucookingoilshigong.holder.ShareHolder;
import com.valrerel.haoniucookingoilshigong.holder.ShowImgViewHolder;
import com.valrerel.haoniucookingoilshigong.model.ItemCancelPop;
import com.valrerel.haoniucookingoilshigong.model.ItemCheck;
import com.valrerel.haoniucookingoilshigong.model.ItemCompany;
import com.valrerel.haoniucookingoilshigong.model.ItemCookStyle;
import com.valrerel.haoniucookingoilshigong.model.ItemDeviceData;
import com.valrerel.haoniucookingoilshigong.model.ItemHitchReport;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;
import com.valrerel.haoniucookingoilshigong.model.ItemInspect;
import com.valrerel.haoniucookingoilshigong.model.ItemMsg;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;
import com.valrerel.haoniucookingoilshigong.model.ItemNotice;
import com.valrerel.haoniucookingoilshigong.model.ItemPoiResult;
import com.valrerel.haoniucookingoilshigong.model.ItemSelectCity;
import com.valrerel.haoniucookingoilshigong.model.ItemSelfClean;
import com.valrerel.haoniucookingoilshigong.model.ItemShowImg;
import com.valrerel.haoniucookingoilshigong.model.PopBean;
import com.valrerel.haoniucookingoilshigong.model.PopSortBean;
import com.valrerel.haoniucookingoilshigong.model.ShareItem;

/**
 * 默认
 */
public class DefaultItemLayoutProvider implements ItemLayoutProvider {

    /**
     * Returns the same layout for every cancel-pop item; the argument is never read, so all such
     * items share one view type.
     */
    @Override
    public int getCancelPopLayoutId(ItemCancelPop cancelPop) {
        return R.layout.item_cancel_pop;
    }

    @Override
    public int getMsgCenterLayoutId(ItemMsg msg) {
        return R.layout.item_msg_center;
    }

    /**
     * Image items and show-image items are separate types: item_img builds ImgViewHolder while
     * item_show_img builds ShowImgViewHolder.
     */
    @Override
    public int getImgLayoutId(ItemImg img) {
        return R.layout.item_img;
    }

    @Override
    public int getMyDeviceLayoutId(ItemMyDevice myDevice) {
        return R.layout.item_my_device;
    }

    @Override
    public int getDeviceDataLayoutId(ItemDeviceData deviceData) {
        return R.layout.item_device_data;
    }

    @Override
    public int getNoticeLayoutId(ItemNotice notice) {
        return R.layout.item_notice;
    }

    @Override
    public int getHitchReportLayoutId(ItemHitchReport hitchReport) {
        return R.layout.item_hitch_report;
    }

    @Override
    public int getSelfCleanLayoutId(ItemSelfClean selfClean) {
        return R.layout.item_self_clean;
    }

    @Override
    public int getCheckLayoutId(ItemCheck check) {
        return R.layout.item_check;
    }

    @Override
    public int getPoiResultLayoutId(ItemPoiResult poiResult) {
        return R.layout.item_poi_result;
    }

    @Override
    public int getShowImgLayoutId(ItemShowImg showImg) {
        return R.layout.item_show_img;
    }

    /**
     * ID-verify popup entries use item_popup_idverify, which createViewHolder pairs with
     * PopViewHolder.
     */
    @Override
    public int getIdVerifyPopLayoutId(PopBean idVerifyPop) {
        return R.layout.item_popup_idverify;
    }

    @Override
    public int getInspectLayoutId(ItemInspect inspect) {
        return R.layout.item_inspect;
    }

    /**
     * Share entries use layout_share rather than an item_ layout; createViewHolder pairs it with
     * ShareHolder.
     */
    @Override
    public int getShareLayoutId(ShareItem share) {
        return R.layout.layout_share;
    }

    @Override
    public int getSelectCityLayoutId(ItemSelectCity selectCity) {
        return R.layout.item_select_city;
    }

    @Override
    public int getCompanyLayoutId(ItemCompany company) {
        return R.layout.item_company;
    }

    @Override
    public int getCookStyleLayoutId(ItemCookStyle cookStyle) {
        return R.layout.item_cook_style;
    }

    /**
     * Sort popup entries map to item_popup_sort, whose holder is PopSortHolder.
     */
    @Override
    public int getSortPopLayoutId(PopSortBean popSort) {
        return R.layout.item_popup_sort;
    }

    /**
     * viewType is expected to be one of the layout ids returned by the getters above, and itemView
     * the view already inflated from it; the holder only wraps that view.
     */
    @Override
    public BaseViewHolder createViewHolder(int viewType, View itemView) {
        // Java requires case labels to be constant expressions, so each label compares against a
        // compiled layout id; two getters returning the same id would collapse into one holder
        // type.
        switch (viewType) {
            case R.layout.item_cancel_pop:
                return new CancelPopViewHolder(itemView);
            case R.layout.item_msg_center:
                return new MsgViewHolder(itemView);
            case R.layout.item_img:
                return new ImgViewHolder(itemView);
            case R.layout.item_my_device:
                return new MyDeviceViewHolder(itemView);
            case R.layout.item_device_data:
                return new DeviceDataViewHolder(itemView);
            case R.layout.item_notice:
                return new NoticeViewHolder(itemView);
            case R.layout.item_hitch_report:
                return new HitchReportViewHolder(itemView);
            case R.layout.item_self_clean:
                return new SelfCleanViewHolder(itemView);
            case R.layout.item_check:
                return new CheckViewHolder(itemView);
            case R.layout.item_poi_result:
                return new PoiResultViewHolder(itemView);
            case R.layout.item_show_img:
                return new ShowImgViewHolder(itemView);
            case R.layout.item_popup_idverify:
                return new PopViewHolder(itemView);
            case R.layout.item_inspect:
                return new InspectViewHolder(itemView);
            case R.layout.layout_share:
                return new ShareHolder(itemView);
            case R.layout.item_select_city:
                return new SelectCityViewHolder(itemView);
            case R.layout.item_company:
                return new CompanyViewHolder(itemView);
            case R.layout.item_cook_style:
                return new CookStyleViewHolder(itemView);
            case R.layout.item_popup_sort:
                return new PopSortHolder(itemView);
            // Any view type not produced by this class's getters returns null, leaving the caller
            // with no holder.
            default:
                return null;
        }
    }
}
