// 代替 Android-PullToRefresh 的 PullToRefreshGridView：包着一个 GridView（布局里的 numColumns 等属性作用于它）
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    /**
     * This stub has only this constructor, while the library also has constructors taking just a
     * Context or a Mode.
     */
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs) {
            @Override
            protected boolean overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
                onInnerOverScroll(dy, sy, ry, touch);
                return super.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
            }
        };
    }
}
