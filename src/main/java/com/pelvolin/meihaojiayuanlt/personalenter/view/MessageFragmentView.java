package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.MessageFragmentResult;

/**
 * 消息的
 */
public interface MessageFragmentView extends BaseView<MessageFragmentResult> {

}
