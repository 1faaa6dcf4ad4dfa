/*
 * Gets FastExpertQuestionBean data through the inherited callbacks and a separate OperationResult
 * through getOperationResult.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.FastExpertQuestionBean;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;

public interface FastQuestionListView<T> extends BaseView<FastExpertQuestionBean> {
    public  void getOperationResult(OperationResult operationResult);
}
