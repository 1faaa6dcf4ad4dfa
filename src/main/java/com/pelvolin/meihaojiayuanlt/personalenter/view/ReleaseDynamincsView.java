/*
 * View contract getting ReleaseDynamincsBean through the inherited callbacks only, adding no
 * methods.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;

public interface ReleaseDynamincsView extends BaseView<ReleaseDynamincsBean> {
}
