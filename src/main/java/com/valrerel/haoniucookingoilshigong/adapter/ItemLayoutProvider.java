/*
 * Declares the contract an adapter uses to map each item model to a layout resource id and to
 * build a view holder from that id. Each item class has its own getter, so the caller chooses the
 * getter by the item's type. The returned int then serves as the view type handed back to
 * createViewHolder, along with the view inflated for it.
 */
package com.valrerel.haoniucookingoilshigong.adapter;

import android.view.View;

import com.valrerel.haoniucookingoilshigong.holder.BaseViewHolder;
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
 * 处理布局
 */
public interface ItemLayoutProvider {

    /**
     * Implementations return a layout resource id; the item is passed so a layout could depend on
     * its contents, though DefaultItemLayoutProvider ignores it.
     */
    int getCancelPopLayoutId(ItemCancelPop cancelPop);

    int getMsgCenterLayoutId(ItemMsg msg);

    int getImgLayoutId(ItemImg img);

    int getMyDeviceLayoutId(ItemMyDevice myDevice);

    int getDeviceDataLayoutId(ItemDeviceData deviceData);

    int getNoticeLayoutId(ItemNotice notice);

    int getHitchReportLayoutId(ItemHitchReport hitchReport);

    int getSelfCleanLayoutId(ItemSelfClean selfClean);

    int getCheckLayoutId(ItemCheck check);

    int getPoiResultLayoutId(ItemPoiResult poiResult);

    int getShowImgLayoutId(ItemShowImg showImg);

    /**
     * Takes a PopBean rather than an Item class, as the sort getter takes PopSortBean and the
     * share getter takes ShareItem.
     */
    int getIdVerifyPopLayoutId(PopBean idVerifyPop);

    int getInspectLayoutId(ItemInspect inspect);

    int getShareLayoutId(ShareItem share);

    int getSelectCityLayoutId(ItemSelectCity selectCity);

    int getCompanyLayoutId(ItemCompany company);

    int getCookStyleLayoutId(ItemCookStyle cookStyle);

    int getSortPopLayoutId(PopSortBean popSort);

    /**
     * 根据ViewType 渲染相应的ViewHolder
     */
    BaseViewHolder createViewHolder(int viewType,View itemView);
}
