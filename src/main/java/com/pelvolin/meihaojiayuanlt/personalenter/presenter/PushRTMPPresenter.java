/*
 * Sends the notice that ends a live stream. sendFinishFlag stores the tag and live id, then starts
 * the request registered in onCreate, whose lambda reads those fields when it runs. The result
 * goes to getResult, and any error goes to showError as a message.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class PushRTMPPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String live_id;
    private String tag;
    private static final int FINISH_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //退出直播间
        restartableFirst(FINISH_FLAG,
                () -> ApiService.getInstance().sendFinishFlag(tag,live_id),
                (loginView, result) -> {
                    loginView.getResult(result);
                }, (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag from the last sendFinishFlag call to cancel this presenter's pending
        // request.
        ApiService.getInstance().cancelRequest(tag);
    }
    /** 发送关闭直播流的接口 */
    public void sendFinishFlag(String tag,String live_id) {
        this.tag = tag;
        this.live_id = live_id;
        start(FINISH_FLAG);
    }
}
