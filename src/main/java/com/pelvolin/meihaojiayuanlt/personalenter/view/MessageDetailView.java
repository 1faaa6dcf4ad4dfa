/*
 * Receives message detail through the inherited callbacks; posting a comment reports back
 * separately with an EmptyResult.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;

public interface MessageDetailView extends BaseView<MessageDetailResult> {
    void sendComment(EmptyResult emptyResult);
}
