/*
 * Receives questiondetailNewBean through the inherited getResult, plus an OperationResult callback
 * and a second getResult overload taking BaseResult, chosen by the argument's static type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailNewBean;

public interface QuestionDetailNewview extends BaseView<questiondetailNewBean> {
    public  void getOperationResult(OperationResult operationResult);
    public void getResult(BaseResult baseResult);
}
