/*
 * Receives the authentication result through the inherited callbacks; the outcome of sending an
 * image arrives separately in getSendImage.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.LiveAuthenticationResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;

/**
 * 视频直播进行认证。
 */

public interface LiveAuthenticationView extends BaseView<LiveAuthenticationResult> {
    void getSendImage(UpLoadeImageResult result);
}
