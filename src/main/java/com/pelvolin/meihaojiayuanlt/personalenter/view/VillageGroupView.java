/*
 * Takes generic BaseResult through the inherited callbacks and VillageGroup data through its own
 * same-named callback.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.VillageGroup;

/**
 * 村社群的view
 */

public interface VillageGroupView extends BaseView<BaseResult>{
    void VillageGroup(VillageGroup villageGroup);

}
