// 代替 Android-PullToRefresh 的 PullToRefreshAdapterViewBase：列表/网格类的公共部分
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /** 空视图移进本控件，放在列表的位置上，使空列表也能下拉 */
    public final void setEmptyView(View emptyView) {
        if (emptyView.getParent() != this) {
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            // The empty view goes below the list as a sibling that shares the height by weight;
            // the library instead puts it in a FrameLayout with the list, laid over it.
            addView(emptyView, indexOfChild(mRefreshableView) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        mRefreshableView.setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T v = mRefreshableView;
        return v.getCount() == 0 || v.getVisibility() != VISIBLE
                || (v.getFirstVisiblePosition() == 0 && (v.getChildCount() == 0 || v.getChildAt(0).getTop() >= v.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T v = mRefreshableView;
        int n = v.getChildCount();
        return v.getCount() == 0 || v.getVisibility() != VISIBLE || (v.getLastVisiblePosition() == v.getCount() - 1
                && (n == 0 || v.getChildAt(n - 1).getBottom() <= v.getHeight() - v.getPaddingBottom()));
    }
}
