/*
 * Presenter that loads live index-page data and a course list for an IndexPageView through two
 * restartable requests registered in onCreate. Public methods store request parameters in fields
 * and then start a request by its id, and the producer lambdas read those fields when the request
 * runs. Failures are turned into a hint for showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;

import rx.Observable;

public class LiveIndexPagePresenter extends BasePresenter<IndexPageView> {
    //  请求编号
    private final static int INDEX_PAGE = 200;
    private final static int COURSE_LIST = 300;
    /**
     * Shared by both requests and by onDestroy, so each call to getIndex or getCourseList
     * overwrites it.
     */
    private String tag;
    private boolean userTag;
    private int page;
    private String catid;
    private String live;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The producer reads tag at start time, so getIndex must assign the fields before calling
        // start.
        restartableFirst(
                INDEX_PAGE,
                () -> ApiService.getInstance().getLiveIndexPage(tag),
                (view, result) -> view.getResult(result, userTag),
                (view, throwable) -> {
                    String errorHint = getError(throwable);
                    view.showError(errorHint);
                }
        );
        //  获取课程列表
        restartableFirst(COURSE_LIST,
                () -> ApiService.getInstance().getLiveList(tag, page, catid),
                (view, result) -> view.getResult(result),
                (view, throwable) -> {
                    String errorHint = getError(throwable);
                    view.showError(errorHint);
                });
    }

    /**
     * 获取首页信息
     */
    public void getIndex(String tag, boolean userTag) {
        this.tag = tag;
        this.userTag = userTag;
        start(INDEX_PAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels using whichever tag the latest getIndex or getCourseList call stored.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getCourseList(String tag, int page, String catid, String live) {
        this.tag = tag;
        this.page = page;
        this.catid = catid;
        this.live = live;
        start(COURSE_LIST);
    }
}
