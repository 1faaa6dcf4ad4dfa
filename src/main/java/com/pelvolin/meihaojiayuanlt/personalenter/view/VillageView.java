/*
 * View contract getting SectlectVillageBean through the inherited callbacks only, adding no
 * methods.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.SectlectVillageBean;

public interface VillageView extends BaseView<SectlectVillageBean>{
}
