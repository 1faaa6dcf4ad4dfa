/*
 * View contract getting VideoCallResult through the inherited callbacks only, adding no methods.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;

public interface VideoCallView extends BaseView<VideoCallResult> {
}
