/*
 * Presenter that registers five network requests against ApiService and routes each result or
 * error to the attached CommunicateView. Each public request method first stores its arguments in
 * fields and then calls start with its request id. The factory lambdas registered in onCreate read
 * those fields only when the request runs, so the fields must be assigned before start is called.
 * All five requests share the single tag field, and failures are turned into a message by getError
 * and passed to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CommunicateView;

public class CommunicatePresenter extends BasePresenter<CommunicateView> {

    /**
     * Request ids tie each start call to the restartable registered under the same id in onCreate,
     * so every value here must stay distinct.
     */
    private static final int LOAD_PHONE_LIST = 1;
    private static final int LOAD_NET_RECORD = 2;
    private static final int LOAD_IS_VIDEO   = 3;
    private static final int LOAD_IS_CALL    = 4;
    private static final int LOAD_IS_STATE   = 5;

    private String faly;
    private int    page;
    private String phone;

    private String mobile;

    private String room_id;
    private String type;

    /**
     * Shared by all five requests. Each request method overwrites it, so a request reads the tag
     * set by the most recent call.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory reads faly and tag when the request starts, not at registration, so it picks
        // up the values getPhonePageList stores just before start.
        restartableFirst(LOAD_PHONE_LIST,
                () -> ApiService.getInstance().getPhonePageList(faly, tag),
                (communicateView, result) -> communicateView.phoneListResult((PhoneListResult) result),
                (communicateView, throwable) -> {
                    String error = getError(throwable);
                    communicateView.showError(error);
                });

        restartableFirst(LOAD_NET_RECORD,
                () -> ApiService.getInstance().getNetPecord(page, tag),
                (communicateView, result) -> communicateView.netRecord((NetRecordResult) result),
                (communicateView, throwable) -> {
                    String error = getError(throwable);
                    communicateView.showError(error);
                });

        restartableFirst(LOAD_IS_VIDEO,
                () -> ApiService.getInstance().getIsPhone(phone, tag),
                (communicateView, result) -> communicateView.isPhoneVideo((PhoneVideoResult) result),
                (communicateView, throwable) -> {
                    String error = getError(throwable);
                    communicateView.showError(error);
                });

        // The call request reuses the view's videoCallResult callback to deliver its
        // VideoCallResult.
        restartableFirst(LOAD_IS_CALL,
                () -> ApiService.getInstance().phnoecall(mobile, tag, ""),
                (videoCallView, result) -> videoCallView.videoCallResult((VideoCallResult) result),
                (videoCallView, throwable) -> {
                    String error = getError(throwable);
                    videoCallView.showError(error);
                });

        restartableFirst(LOAD_IS_STATE,
                () -> ApiService.getInstance().phnoestate(room_id,type,tag),
                (phoneStateView, result) -> phoneStateView.phonestateResult((phonestate) result),
                (phoneStateView, throwable) -> {
                    String error = getError(throwable);
                    phoneStateView.showError(error);
                });
    }


    public void getPhonePageList(String fay, String tag) {
        this.faly = fay;
        this.tag = tag;
        start(LOAD_PHONE_LIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels by the tag argument passed in, which can differ from the tag field that the requests
     * currently use.
     */
    public void cancelRequst(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getNetRecord(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(LOAD_NET_RECORD);
    }

    public void getIsVideo(String phone, String tage) {
        this.phone = phone;
        this.tag = tage;
        start(LOAD_IS_VIDEO);
    }

    public void phonecall(String mobile, String tage) {
        this.mobile = mobile;
        this.tag = tage;
        start(LOAD_IS_CALL);

    }

    /**
     * Sets room_id, type and tag together before starting, because the registered factory passes
     * all three to phnoestate.
     */
    public void phonestate(String room_id,String type,String tage){
        this.room_id = room_id;
        this.type = type;
        this.tag = tage;
        start(LOAD_IS_STATE);
    }

}
