// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout (the
// library is not served here): a FrameLayout around the content that turns a pull-down at the
// top into a refresh and a pull-up at the end into a load-more, with a plain text header/footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Height of header and footer; the content must be pulled this far to trigger. */
    private static final int HEADER_HEIGHT_DP = 60;
    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    /** Without a refresh listener the library closes a refresh on its own after this time. */
    private static final int AUTO_FINISH_MS = 3000;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;

    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;

    private final Runnable mAutoFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh(true);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = Math.round(HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeEdgeText(context);
        mFooter = makeEdgeText(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.BOTTOM));
        moveTo(0);
    }

    private static TextView makeEdgeText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        return textView;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = listener != null;
        return this;
    }

    /** Ends a running refresh: the state goes back to None and the header closes. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mAutoFinishRefresh);
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            moveTo(0);
        }
        return this;
    }

    /** Ends a running load-more: the state goes back to None and the footer closes. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            moveTo(0);
        }
        return this;
    }

    /** Starts a refresh as if pulled, when idle; true if it started. */
    @Override
    public boolean autoRefresh() {
        // onRefresh runs within this call here; the library animates the header open first, so its
        // listener runs later.
        if (mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Starts a load-more as if pulled, when idle and enabled; true if it started. */
    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(mHeaderHeight);
        // The new state is set before the listener runs, so it may finish the refresh at once.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(mAutoFinishRefresh, AUTO_FINISH_MS);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveTo(-mHeaderHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        updateTexts();
    }

    private void updateTexts() {
        switch (mState) {
            case ReleaseToRefresh:
                mHeader.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeader.setText("正在刷新...");
                break;
            default:
                mHeader.setText("下拉可以刷新");
                break;
        }
        if (mState == RefreshState.ReleaseToLoad) {
            mFooter.setText("释放立即加载");
        } else if (mState == RefreshState.Loading) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    /** Shifts the content by offset (down when positive) and shows header or footer in the gap. */
    private void moveTo(int offset) {
        // Content jumps to its place by translation with no animation, where the library animates
        // it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                child.setTranslationY(offset);
            }
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setTranslationY(offset + mHeaderHeight);
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    /** The first content child, not the header or footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scrolling decides the gesture: the content or a scrollable view inside it. */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollable(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** direction -1: can the content still scroll up (towards its top); 1: towards its end. */
    private boolean contentCanScroll(int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        View scrollable = findScrollable(content);
        return (scrollable != null ? scrollable : content).canScrollVertically(direction);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that may pull. */
    private void checkDragStart(float y) {
        if (mState != RefreshState.None) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && !contentCanScroll(-1)) {
            mDragging = true;
            mDragStartY = mDownY + mTouchSlop;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -mTouchSlop && mEnableLoadMore && !contentCanScroll(1)) {
            mDragging = true;
            mDragStartY = mDownY - mTouchSlop;
            setState(RefreshState.PullUpToLoad);
        }
    }

    private void dragTo(float y) {
        int offset = Math.round((y - mDragStartY) * DRAG_RATE);
        if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
            offset = Math.max(offset, 0);
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(offset, 0);
            setState(-offset >= mHeaderHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveTo(offset);
    }

    /** On release a pull past the header height starts the refresh or load-more; less springs back. */
    private void endDrag(boolean cancelled) {
        mDragging = false;
        if (!cancelled && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (!cancelled && mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            moveTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag(ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch (e.g. empty content): keep the gesture.
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev.getY());
                }
                if (mDragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag(ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
