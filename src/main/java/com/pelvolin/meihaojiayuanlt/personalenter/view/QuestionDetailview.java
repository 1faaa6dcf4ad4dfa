/*
 * Adds a BaseResult getResult overload; questionPresenter sends the answer result there and detail
 * data to the inherited one.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailBean;

public interface QuestionDetailview extends BaseView<questiondetailBean> {
    public void getResult(BaseResult baseResult);

}
