/*
 * Fetches category, course, live and user-info data through ApiService for one view, sending every
 * success to getResult and every failure, turned into text by getError, to showError. Each public
 * get method stores its arguments in fields, then starts the request registered under a fixed id
 * in onCreate. All four requests share these fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class LiveListPresenter extends BasePresenter<BaseView<BaseResult>> {

    /**
     * Passed to every request and used by onDestroy to cancel; it holds the tag from the most
     * recent get call, so an earlier request's tag is overwritten.
     */
    private String tag;

    private String catid;
    private String live;
    private int page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The ids 0, 300, 301 and 345 must match the start calls below; each factory lambda reads
        // the fields when it runs, so it sees the values stored just before start.
        restartableFirst(0, () -> ApiService.getInstance().getCatList(tag), (view, data) -> view.getResult(data), (view, throwable) -> {
            String error = getError(throwable);
            view.showError(error);
        });
        restartableFirst(300, () -> ApiService.getInstance().getCourseList(tag, page, catid, live), (view, data) -> view.getResult(data), (view, throwable) -> {
            String error = getError(throwable);
            view.showError(error);
        });
        restartableFirst(301, () -> ApiService.getInstance().getLiveList(tag, page, catid), (view, data) -> view.getResult(data), (view, throwable) -> {
            String error = getError(throwable);
            view.showError(error);
        });
        restartableFirst(345, () -> ApiService.getInstance().getUserInfo(tag), (loginView, data) -> loginView.getResult(data), (loginView, throwable) -> {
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
     * Cancels by the given tag, which need not be the one stored in the field.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getUserInfo(String tag) {
        this.tag = tag;
        start(345);
    }

    public void getCourseList(String tag, int page, String catid, String live) {
        this.tag = tag;
        this.page = page;
        this.catid = catid;
        // Only the course request (id 300) reads live.
        this.live = live;
        start(300);
    }

    public void getLiveList(String tag, int page, String catid) {
        this.tag = tag;
        this.page = page;
        this.catid = catid;
        start(301);
    }

    public void getCatList(String tag) {
        this.tag = tag;
        start(0);
    }
}
