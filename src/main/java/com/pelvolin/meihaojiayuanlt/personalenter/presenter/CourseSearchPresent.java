/*
 * Runs a paged course search: getSearchResult stores tag, keywords and page, then starts request
 * 1. That request's factory reads those fields and passes the result or an error message to the
 * view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.CourseSearchResultBean;

public class CourseSearchPresent extends BasePresenter<BaseView>{

    private String tag, keywords;
    private int page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 1 links this registration to start(1) in getSearchResult.
        restartableFirst(1,()-> ApiService.getInstance().getSearchResult(tag,keywords,page)
                ,(cView,data)->cView.getResult((CourseSearchResultBean)data)
                ,(cView,throwable)->{
                    String error = getError(throwable);
                    cView.showError(error);
                });
    }

    public void getSearchResult(String tag,String keywords,int page){
        this.tag = tag;
        this.keywords = keywords;
        this.page = page;
        start(1);
    }

    public void cancelRequest(String tag){
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * On destroy, cancels requests under the last tag stored by getSearchResult.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }
}
