/*
 * View contract receiving DynamicsBean through the inherited callbacks, adding no methods.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.DynamicsBean;

public interface DynamicslistView extends BaseView<DynamicsBean> {



}
