/*
 * Queries the call state for a room through ApiService and reports it to a PhoneStateView.
 * phonestate stores room_id, type and tag, then starts request 2, whose factory reads those fields
 * when it runs.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.PhoneStateView;

public class PhoneStatelPresenter extends BasePresenter<PhoneStateView> {
    private String room_id;
    private String type;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(2, () -> ApiService.getInstance().phnoestate(room_id, type, tag),
                (phoneStateView, phoneState) -> phoneStateView.getResult(phoneState),
                (phoneStateView, throwable) -> {
                    String error = getError(throwable);
                    phoneStateView.showError(error);
                });

    }

    /**
     * Unlike OrderListPresenter, this presenter cancels no request by tag here, and only the base
     * cleanup runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //判断开始通话
    public void phonestate(String room_id, String type, String tag) {
        this.room_id = room_id;
        this.type = type;
        this.tag = tag;
        start(2);
    }
}
