/*
 * Loads one page of the function category index for the attached view and passes it either the
 * result or the error message from getError. getFunIndex stores tag and page before starting
 * request 1, and onDestroy cancels requests under the last stored tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.FunResult;

/**
 * 功能分类
 */
public class FunPresenter extends BasePresenter<BaseView<FunResult>> {
    private String tag;
    private String page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory reads tag and page when the request starts, so getFunIndex must assign them
        // before start(1).
        restartableFirst(1, () -> ApiService.getInstance().getFunIndex(tag,page),
                (loginView, result) -> {
                    loginView.getResult(result);
                }, (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }

    public void getFunIndex(String tag,String page) {
        this.tag = tag;
        this.page=page;
        start(1);
    }
    public void cancelRequest(String tag){
        ApiService.getInstance().cancelRequest(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the last tag set by getFunIndex; if it was never called, tag is still null
        // when passed here.
        ApiService.getInstance().cancelRequest(tag);
    }
}
