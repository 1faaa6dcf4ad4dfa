/*
 * Drives three expert requests for the view: a list filtered by a lecturer id, one expert's
 * detail, and a voice call to an expert. Each public method writes the shared tag, page and expert
 * fields and then starts its numbered request, whose factory reads those fields when it runs.
 * Success and failure of every request reach the view through getResult and showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertDatialResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;

public class ZhuNongTuanExpertPresenter extends BasePresenter<BaseView> {

    private String tag;
    private int page;
    private String lecturer_id;
    private String expertID;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiService.getInstance().getZhuNongTuanExpertList(tag, page, lecturer_id),
                (BaseView cView, ExpertListResult data) -> cView.getResult(data)
                , (BaseView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });

        // Detail and voice-call requests both read expertID, so each of their methods overwrites
        // the value the other one uses.
        restartableFirst(2, () -> ApiService.getInstance().getExpertDetail(tag, expertID, page),
                (BaseView cView, ExpertDatialResult data) -> cView.getResult(data)
                , (BaseView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });


        restartableFirst(3, () -> ApiService.getInstance().vioceCallExpert(tag, expertID),
                (BaseView cView, BaseResult data) -> cView.getResult(data)
                , (BaseView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
    }

    /**
     * Delegates with "-1" as the lecturer id.
     */
    public void getZhuNongTuanExpertList(String tag, int page) {
        getZhuNongTuanExpertList(tag, page, "-1");
    }

    public void getZhuNongTuanExpertList(String tag, int page, String groupID) {
        this.tag = tag;
        this.page = page;
        this.lecturer_id = groupID;
        start(1);
    }

    public void getExpertDetail(String tag, String expertID, int page) {
        this.tag = tag;
        this.expertID = expertID;
        this.page = page;
        start(2);
    }

    public void vioceCallExpert(String tag, String expertID) {
        this.tag = tag;
        this.expertID = expertID;
        start(3);
    }

    /**
     * Cancels calls under the given tag, which may differ from the tag last stored in the fields.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }
}
