/*
 * Shows a message list in a RecyclerView inside a SmartRefreshLayout that supports pull-to-refresh
 * and load-more. The first display and both gestures go through loadData. loadData adds items to
 * mMsgList, the same list the ItemAdapter was built with, and then closes whichever refresh
 * indicator is running. Refresh clears the list before loading, so its contents depend on the
 * order of gestures.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.model.ItemMsg;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.RefreshStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>@Description:消息中心界面 </p>
 */
public class MsgCenterActivity extends BaseActivity {
	@BindView(R.id.tv_toolbar_title)
	TextView mTvToolbarTitle;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.srl_fragment_me)
	SmartRefreshLayout mSrlFragmentMe;

	/**
	 * This list is shared with mAdapter, so adding or clearing items changes what it shows after
	 * the next notifyDataSetChanged.
	 */
	private List<Visitable> mMsgList = new ArrayList<>();
	private ItemAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;

	/**
	 * Starts at 1. For example, after two load-more gestures it is 3 and the list holds nine
	 * items.
	 */
	private int mPage = 1;
	private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout) {
			// A pull-to-refresh resets the page to 1 and empties the list before loading.
			mPage = 1;
			mMsgList.clear();
			loadData();
		}
	};
	private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			// Moves to the next page before loading, so new items are appended to the existing
			// ones.
			mPage++;
			loadData();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg_center;
	}

	@Override
	protected void initView() {
		initViews();
	}

	private void initViews() {
		mTvToolbarTitle.setText("消息中心");
		// The adapter keeps this same list instance, which is why the listeners change mMsgList in
		// place instead of replacing it.
		mAdapter = new ItemAdapter(mMsgList,context);
		mLayoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(mAdapter);
		mSrlFragmentMe.setOnRefreshListener(mOnRefreshListener);
		mSrlFragmentMe.setOnLoadMoreListener(mOnLoadMoreListener);
		// The first load runs as soon as the views are set up, without any gesture.
		loadData();
	}

	/**
	 * Each call appends three fixed items to mMsgList, which a refresh clears first, then redraws
	 * the whole list.
	 */
	private void loadData() {
		for (int i = 0; i < 3; i++) {
			ItemMsg message = new ItemMsg();
			message.setContent("欢迎下载瓷砖之家,使用前必读!");
			message.setTime("2018-10-15");
			mMsgList.add(message);
		}
		mAdapter.notifyDataSetChanged();

		// Both finishing calls run because loadData serves both gestures. Each one acts only on
		// the indicator that is active and reports success with true.
		RefreshStateHelper.finishRefreshIfRefreshing(mSrlFragmentMe, true);
		RefreshStateHelper.finishLoadMoreIfLoading(mSrlFragmentMe, true);
	}

}
