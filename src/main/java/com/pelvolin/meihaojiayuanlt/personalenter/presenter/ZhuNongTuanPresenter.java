/*
 * Runs two requests for a view: fetching an expert's detail and placing a voice call to an expert.
 * Each is registered under a numeric id in onCreate. The public methods store their arguments in
 * fields and then call start with that id, and the registered lambdas read those fields. Results
 * go to getResult, and errors go to showError as text from getError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;

public class ZhuNongTuanPresenter extends BasePresenter<BaseView> {
    /**
     * The tag and expertID fields are shared by both requests, so the latest public call
     * overwrites them.
     */
    private String tag;
    private String groupID;
    private String expertID;
    private int page;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //2  获取专家 详情
        restartableFirst(2,
                // 观察者
                () -> ApiService.getInstance().getZhuNongTuanDetail(tag,expertID, page),
                // 处理数据
                (zhuNongTuanPresenterBaseView, result) -> zhuNongTuanPresenterBaseView.getResult(result),
                (zhuNongTuanPresenterBaseView, throwable) -> {
                    // 处理错误信息
                    String error = getError(throwable);
                    zhuNongTuanPresenterBaseView.showError(error);
                });

        //3  语音呼叫专家
        restartableFirst(3,
                // 观察者
                () -> ApiService.getInstance().vioceCallExpert(tag,expertID),
                // 处理数据
                (zhuNongTuanPresenterBaseView, result) -> zhuNongTuanPresenterBaseView.getResult(result),
                (zhuNongTuanPresenterBaseView, throwable) -> {
                    // 处理错误信息
                    String error = getError(throwable);
                    zhuNongTuanPresenterBaseView.showError(error);
                });
    }

    /**
     * 获取专家 详情
     */
    public void getZhuNongTuanDetail(String tag,String expertID, int page) {
        // The fields are set before start(2) because the request lambda reads them when it runs.
        this.tag=tag;
        this.expertID = expertID;
        this.page = page;
        start(2);
    }

    /**
     * 语音呼叫专家
     */
    public void vioceCallExpert(String tag,String expertID) {
        // The page field is left unchanged here because request 3 does not use it.
        this.tag=tag;
        this.expertID=expertID;
        start(3);
    }

    /**
     * 取消此tag的请求
     */
    public void cancelRequest(String tag) {
        // Cancels by tag through ApiService, not by the ids 2 or 3.
        ApiService.getInstance().cancelRequest(tag);
    }
}
