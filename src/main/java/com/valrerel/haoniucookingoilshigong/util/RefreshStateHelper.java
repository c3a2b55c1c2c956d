/*
 * Finishes a SmartRefreshLayout's load-more or refresh only when the layout is in that exact
 * state, and does nothing for a null layout. A completion callback can therefore call these
 * without checking the state itself.
 */
package com.valrerel.haoniucookingoilshigong.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshStateHelper {

    public static void finishLoadMoreIfLoading(SmartRefreshLayout refreshLayout, boolean success) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(success);
        }
    }

    public static void finishRefreshIfRefreshing(SmartRefreshLayout refreshLayout, boolean success) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(success);
        }
    }
}
