/*
 * Wraps three course-screen network calls: course detail, subscribing to a course and live-stream
 * status. onCreate registers each under its own id. Each public method stores its arguments in
 * fields and then starts the matching id, whose factory reads those fields when it runs. The tag
 * field is shared by all three, and results or error messages go to the view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.CourseDetailResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveStatusResult;
import com.pelvolin.meihaojiayuanlt.bean.SubscribeCourseResult;

public class CourseDetailPresent extends BasePresenter<BaseView> {
    /**
     * Request ids passed to restartableFirst and start; each must differ from the others within
     * this presenter.
     */
    private static final int COURSE_DETAIL = 100;
    private static final int SUBSCRIBE_COURSE = 101;
    private static final int LIVE_STATUS = 20161730;
    private String tag;
    private String vid;
    private String v_detail_type;
    private String live_id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambda reads tag, vid and v_detail_type when it is invoked, not when it is
        // registered, so fields must be set before start.
        restartableFirst(COURSE_DETAIL, () -> ApiService.getInstance().getCourseDetail(tag, vid, v_detail_type)
                , (loginView, data) -> loginView.getResult((CourseDetailResult) data)
                , (loginView, throwable) -> {
                    // getError turns the failure into a message for the view; all three requests
                    // handle errors this same way.
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(SUBSCRIBE_COURSE, () -> ApiService.getInstance().subscribeCourse(tag, vid)
                , (loginView, data) -> loginView.getResult((SubscribeCourseResult) data)
                , (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(LIVE_STATUS, () -> ApiService.getInstance().getLiveStatus(tag, live_id)
                , (loginView, data) -> loginView.getResult((LiveStatusResult) data)
                , (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }

    /**
     * Also overwrites the shared tag, so a later detail or subscribe run uses this tag.
     */
    public void getLiveStatus(String tag, String live_id) {
        this.tag = tag;
        this.live_id = live_id;
        start(LIVE_STATUS);
    }

    public void getCourseDetail(String tag, String vid, String v_detail_type) {
        this.tag = tag;
        this.vid = vid;
        this.v_detail_type = v_detail_type;
        start(COURSE_DETAIL);
    }

    /**
     * Cancels requests made under the given tag through ApiService; the stored fields stay as they
     * are.
     */
    public void cancelRequst(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * Overwrites the vid that getCourseDetail also uses, then starts the subscribe request.
     */
    public void subscribeCourse(String tag, String vid) {
        this.tag = tag;
        this.vid = vid;
        start(SUBSCRIBE_COURSE);
    }
}
