/*
 * Forwards an untyped argument to a DongTaiView's getResult after casting it to BaseResult; other
 * types throw ClassCastException.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public abstract class DongTaiView$ implements BaseView<BaseResult> {
    public static void getResult(DongTaiView receiver, Object param1) {
        BaseResult p1 = (BaseResult) param1;
        receiver.getResult(p1);
    }
}
