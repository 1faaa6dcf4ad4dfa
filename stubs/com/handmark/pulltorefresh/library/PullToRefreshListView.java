// 代替 Android-PullToRefresh 的 PullToRefreshListView：包着一个 ListView
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    /**
     * This stub has only this constructor, while the library also has constructors taking just a
     * Context or a Mode.
     */
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 与原库一致，列表首行是刷新头所在的行，onItemClick 的 position 因此从 1 开始
        mRefreshableView.addHeaderView(new FrameLayout(context), null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs) {
            @Override
            protected boolean overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
                onInnerOverScroll(dy, sy, ry, touch);
                return super.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
            }
        };
    }
}
