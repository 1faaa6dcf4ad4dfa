/*
 * Lists groups page by page or searches them by keywords for a view of BaseResult. findGroup and
 * searchGroup store their arguments in shared fields and start request 1 or 2, whose factories
 * read those fields. Both requests deliver success to the same getResult, so the view is not told
 * which request produced a result.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class FindGroupPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String tag;
    /**
     * Page number shared by both requests, held as an int.
     */
    private int page;
    private String keywords;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> {
                    return ApiService.getInstance().findGroup(tag, page);
                },
                (cView, result) -> {
                    cView.getResult(result);
                }, (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
        // The search request also reads keywords, which only searchGroup assigns.
        restartableFirst(2, () -> {
                    return ApiService.getInstance().searchGroup(tag, keywords, page);
                },
                (cView, result) -> {
                    cView.getResult(result);
                }, (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });

    }

    public void findGroup(String tag, int page) {
        this.tag = tag;
        this.page = page;
        // Assigns no keywords, so any earlier keywords stay stored but request 1 does not read
        // them.
        start(1);
    }

    public void searchGroup(String tag, String keywords, int page) {
        this.tag = tag;
        this.page = page;
        this.keywords = keywords;
        // Runs request 2, whose factory reads the keywords, tag and page assigned just above.
        start(2);
    }

}
