/*
 * Places a phone call request for a view: phonecall stores the number and a tag, then starts the
 * request registered in onCreate, whose factory reads those fields when it runs. The result goes
 * to getResult, failures to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.VideoCallView;

public class VideoCallPresenter extends BasePresenter<VideoCallView> {
    private static final int PHONE_CALL = 2;
    private String mobile;

    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(PHONE_CALL,
                ()->ApiService.getInstance().phnoecall(mobile,tag,""),
                (videoCallView, old) -> videoCallView.getResult(old),
                (videoCallView, throwable) -> {
                    String msg = getError(throwable);
                    videoCallView.showError(msg);
                }
        );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag from the most recent phonecall; it is still null if phonecall was
        // never called.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void phonecall(String mobile, String id) {
        this.mobile = mobile;
        this.tag = id;
        start(PHONE_CALL);
    }
}
