/*
 * View typed on BaseResult that redeclares getResult with the same BaseResult parameter.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public interface DongTaiView extends  BaseView<BaseResult> {
    public void getResult(BaseResult baseResult);
}
