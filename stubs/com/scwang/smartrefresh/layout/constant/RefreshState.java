// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.constant.RefreshState
// (the library is not served here): the states the stand-in layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's RefreshFinish/LoadFinish states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
