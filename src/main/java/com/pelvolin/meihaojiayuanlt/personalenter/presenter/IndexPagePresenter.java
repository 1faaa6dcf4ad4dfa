/*
 * Loads home-page layouts and course data for an IndexPageView through ApiService. onCreate
 * registers four requests, each under an id, with handlers that pass either the result or
 * getError's message to the view. The public methods first copy their arguments into shared fields
 * and then start an id, so the request reads those values when it runs. A later call overwrites
 * fields, such as tag and page, that other requests also read.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseListResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;

public class IndexPagePresenter extends BasePresenter<IndexPageView>{
    //首页布局
    private static final int INDEX_PAGE = 200;
    //分页的首页布局
    private static final int INDEX_PAGE_NEW = 201;
    /**
     * Id of the getWktPage request; its result reaches the view together with userTag.
     */
    private static final int COURSE = 400;
    //课程列表请求
    private static final int COURSE_LIST = 300;
    /**
     * Read by all four requests and by onDestroy; the public method called last decides its value.
     */
    private String tag;
    /**
     * Read only by the INDEX_PAGE_NEW and COURSE_LIST requests.
     */
    private int page;
    private String catid;
    private String live;
    /**
     * Passed on only with the COURSE and INDEX_PAGE results.
     */
    private boolean userTag;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambda reads the fields when it runs, not when it is registered, which is
        // why each public method sets them before calling start.
        restartableFirst(COURSE, () ->
                ApiService.getInstance().getWktPage(tag),
                (IndexPageView indexPageView, BaseResult
                        baseResult) -> {
                    indexPageView.getResult(baseResult,userTag);
                }, (indexPageView, throwable) -> {
                    String err = getError(throwable);
                    indexPageView.showError(err);
                });
        restartableFirst(INDEX_PAGE, () ->
                ApiService.getInstance().getIndexPage(tag),
                (IndexPageView indexPageView, IndexPageResult
                        indexPageResult) -> {
                    indexPageView.getResult(indexPageResult,userTag);
                }, (indexPageView, throwable) -> {
                    String err = getError(throwable);
                    indexPageView.showError(err);
                });
        restartableFirst(INDEX_PAGE_NEW, () ->
                ApiService.getInstance().getIndexPageNew(tag, page),
                (IndexPageView indexPageView, IndexPageResult
                        indexPageResult) -> {
                    // Unlike the INDEX_PAGE handler, this handler passes the paged result without
                    // userTag.
                    indexPageView.getResult(indexPageResult);
                }, (indexPageView, throwable) -> {
                    String err = getError(throwable);
                    indexPageView.showError(err);
                });
        restartableFirst(COURSE_LIST, () ->
                ApiService.getInstance().getCourseList(tag, page,catid,live),
                (IndexPageView indexPageView, CourseListResult
                        courseListResult) -> {
                    indexPageView.getResult(courseListResult);
                }, (indexPageView, throwable) -> {
                    String err = getError(throwable);
                    indexPageView.showError(err);
                });
    }
    public void getIndexPageNew(String tag, int page) {
        this.tag = tag;
        this.page = page;
        start(INDEX_PAGE_NEW);
    }
    public void getIndex(String tag,boolean userTag) {
        this.tag = tag;
        this.userTag = userTag;
        start(INDEX_PAGE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only by the last stored tag; a request started earlier under a different tag is
        // not named here.
        ApiService.getInstance().cancelRequest(tag);
    }
    public void cancelRequest(String tag){
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getCourseList(String tag,int page,String catid,String live) {
        this.tag = tag;
        this.page = page;
        this.catid = catid;
        this.live = live;
        start(COURSE_LIST);
    }

    public void getCourse(String tag, boolean userTag) {
        this.tag = tag;
        this.userTag = userTag;
        start(COURSE);
    }
}
