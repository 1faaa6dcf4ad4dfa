/*
 * Runs an expert keyword search as a single restartable request. getSearchResult stores tag,
 * keywords and page, then starts the request, whose factory reads those fields. The result goes to
 * getResult, or an error message goes to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;

public class ExpertSearchPresent extends BasePresenter<BaseView>{

    private static final int REQUEST_SEARCH_RESULT=1;

    private String tag;
    private String keywords;
    private int page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(REQUEST_SEARCH_RESULT,()->ApiService.getInstance().getExpertSearchResult(tag,keywords,page),
                (baseView, t) -> baseView.getResult(t),
                (baseView, throwable) -> {
                    String error=getError(throwable);
                    baseView.showError(error);
                });
    }

    public void getSearchResult(String tag,String keywords,int page){
        this.tag=tag;
        this.keywords=keywords;
        this.page=page;
        start(REQUEST_SEARCH_RESULT);
    }

    public void cancelRequest(String tag){
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * When the presenter is destroyed, it asks ApiService to cancel requests under the tag last
     * passed to getSearchResult.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }
}
