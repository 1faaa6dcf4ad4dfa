/*
 * Receives EmptyResult through the inherited callbacks plus three more: a ReleaseDynamincsBean, an
 * image upload result, and a BaseResult delivered to FastQuetion.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;

public interface CreateMessageView extends BaseView<EmptyResult> {

    void getReleaseDynamincResult(ReleaseDynamincsBean bean);

    //图片上传
    void upLoadImage(UpLoadeImageResult uploadresult);

    void FastQuetion(BaseResult result);
}
