// 代替 Android-PullToRefresh 的 PullToRefreshScrollView（含分支版本的 OnScrollChangeListener）。
// 布局里写在本控件下的子 View 移进内部的 ScrollView。
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mScrollListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mScrollListener != null) mScrollListener.onScrollChanged(l, t, oldl, oldt);
            }

            @Override
            protected boolean overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
                onInnerOverScroll(dy, sy, ry, touch);
                return super.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
            }
        };
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 构造时加入的是自身的三个子 View；之后（布局填充）的子 View 归 ScrollView
        if (mRefreshableView == null || child == mRefreshableView || getChildCount() < 3) {
            super.addView(child, index, params);
        } else {
            // The index is dropped, so the child is appended, whereas the library's
            // PullToRefreshBase passes the index on to the inner view.
            mRefreshableView.addView(child, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        // With no child this returns true, where the library returns false.
        return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
