/*
 * Asks ApiService for the status of one live session and hands the result to the view's getResult,
 * or the getError text to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class LiveStatusPresenter extends BasePresenter<BaseView<BaseResult>> {

    private String tag;
    private String live_id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiService.getInstance().getLiveStatus(tag, live_id), (loginView, data) -> loginView.getResult(data), (loginView, throwable) -> {
            String error = getError(throwable);
            loginView.showError(error);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * Both values must be stored before start(1), because the factory registered in onCreate reads
     * them when it runs; the same tag is what onDestroy cancels.
     */
    public void getLiveStatus(String tag, String live_id) {
        this.tag = tag;
        this.live_id = live_id;
        start(1);
    }
}
