package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;

/**
 * 通话的实体
 */

public interface PhoneStateView extends BaseView<phonestate> {
}
