/*
 * Registers three requests under ids 7, 8 and 300 when the presenter is created: a version check,
 * a second version check and a user info fetch. Each public method stores a tag and then starts
 * its id. Results and errors go to the view through getResult and showError. The last stored tag
 * is used to cancel requests on destroy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

/**
 * Description：检查升级
 */
public class CheckUPPresenter extends BasePresenter<BaseView<BaseResult>> {
    /**
     * Each request factory reads this field when the request runs, so it must be set before start.
     * Every later call overwrites it.
     */
    private String tag;//请求标识 用于取消请求用

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(7, () -> ApiService.getInstance().checkVersion(tag),
                (loginView, versionBean) -> loginView.getResult(versionBean),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(8, () -> ApiService.getInstance().check12_316Version(tag),
                (loginView, versionBean) -> loginView.getResult(versionBean),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });

        restartableFirst(300, () -> ApiService.getInstance().getUserInfo(tag),
                (loginView, result) -> loginView.getResult(result),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently set tag is cancelled; if no method was ever called, tag is still
        // null here.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * 检查版本的用
     */
    public void checkNewVersion(String tag) {
        this.tag=tag;
        start(7);
    }

    /**
     * 检查版本的用
     */
    public void check12_316Version(String tag) {
        this.tag=tag;
        start(8);
    }


    /**
     * 获取用户信息
     */

    public void getUserInfo(String tag) {
        this.tag=tag;
        start(300);
    }

}
