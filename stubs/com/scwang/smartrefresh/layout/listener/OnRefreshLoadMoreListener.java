// Stand-in for SmartRefreshLayout 1.x
// com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (the library is not served
// here): one listener for both gestures.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
