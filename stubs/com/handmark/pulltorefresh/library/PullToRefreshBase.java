// 代替 com.handmark.pulltorefresh.library.PullToRefreshBase（Android-PullToRefresh）。
// 竖直的 LinearLayout：刷新头、可刷新的 View（代码中创建，取布局里的属性）、加载尾。
// 在顶部下拉或在底部上拉超过一定距离，或用户松手后的惯性滚动滚到头（overScroll），即回调 OnRefreshListener2。
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Unlike Android-PullToRefresh, the header and footer here are bare ProgressBars with no labels,
 * the content does not move with the finger, and a pull counts once it passes a fixed 60dp rather
 * than the header's size.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two of the library's modes exist here; DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY
     * are missing.
     */
    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private final ProgressBar mHeader, mFooter;
    private final int mTouchSlop, mTriggerDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing, mScrollingWhileRefreshing, mOverScrollEnabled = true;
    private float mDownY;
    private int mPull; // 1 顶部下拉，-1 底部上拉
    /** 用户松手后惯性滚动的截止时刻；此后（或再次按下后）的越界滚动不是用户的惯性滚动 */
    private long mFlingUntil;
    private static final long FLING_TIME = 3000;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        mRefreshableView = createRefreshableView(context, attrs);
        // 布局属性也作用于内部 View；id、可见性、内边距、背景只属于外层
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(VISIBLE);
        mRefreshableView.setPadding(0, 0, 0, 0);
        mRefreshableView.setBackgroundDrawable(null);
        for (View v : new View[]{mHeader, mRefreshableView, mFooter}) {
            LayoutParams lp = v == mRefreshableView ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            v.setVisibility(v == mRefreshableView ? VISIBLE : GONE);
            addView(v, lp);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allow) {
        mScrollingWhileRefreshing = allow;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        setScrollingWhileRefreshingEnabled(!disable);
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** 显示刷新头并回调 onPullDownToRefresh（正在刷新时不重复回调） */
    public final void setRefreshing() {
        if (!mRefreshing) startRefresh(true);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        mFlingUntil = 0;
        (fromStart ? mHeader : mFooter).setVisibility(VISIBLE);
        if (mListener == null) return;
        if (fromStart) mListener.onPullDownToRefresh(this);
        else mListener.onPullUpToRefresh(this);
    }

    /** 内部 View 的 overScrollBy 调到这里：用户松手后的惯性滚动越过首/尾时刷新 */
    protected final void onInnerOverScroll(int deltaY, int scrollY, int scrollRangeY, boolean isTouchEvent) {
        if (!mOverScrollEnabled || isTouchEvent || mRefreshing || SystemClock.uptimeMillis() > mFlingUntil) return;
        int newY = scrollY + deltaY;
        if (newY < 0) startRefresh(true);
        else if (newY > scrollRangeY && mMode == Mode.BOTH) startRefresh(false);
    }

    private int pullDirection(float dy) {
        if (dy > mTouchSlop && isReadyForPullStart()) return 1;
        if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) return -1;
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFlingUntil = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mFlingUntil = SystemClock.uptimeMillis() + FLING_TIME;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) return !mScrollingWhileRefreshing;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) return true;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) mPull = pullDirection(dy);
                if (mPull != 0) (mPull > 0 ? mHeader : mFooter).setVisibility(Math.abs(dy) > mTriggerDistance ? VISIBLE : GONE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > mTriggerDistance) {
                    startRefresh(mPull > 0);
                } else {
                    onRefreshComplete();
                }
                mPull = 0;
                break;
        }
        return true;
    }
}
