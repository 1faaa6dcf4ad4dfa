/*
 * View contract getting Sharecontent through the inherited callbacks only, adding no methods.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.Sharecontent;

public interface SharecontenView extends BaseView<Sharecontent> {
}
