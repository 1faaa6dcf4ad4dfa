// 代替 ConvenientBanner 2.x 的 com.bigkoo.convenientbanner.holder.Holder：一页的视图与数据绑定
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
