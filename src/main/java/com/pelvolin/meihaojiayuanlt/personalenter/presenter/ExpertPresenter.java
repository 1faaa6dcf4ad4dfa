/*
 * Loads the expert list, loads one expert's details, or places a voice call to an expert, each as
 * its own restartable request registered in onCreate. Each public method copies its arguments into
 * shared fields and then starts the matching id. Each factory reads tag, page, groupID or expertID
 * when it runs, so the values set by the latest call decide the query. All three requests report
 * through the same getResult and showError callbacks of the view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;

public class ExpertPresenter extends BasePresenter<BaseView>{

    /**
     * Each id links a start call to the factory registered under the same id in onCreate.
     */
    private static final int REQUEST_EXPERT_LIST=1;
    private static final int REQUEST_EXPERT_DETAIL=2;
    private static final int REQUEST_EXPERT_CALL=3;

    private String tag;
    private int page;
    private String groupID;
    private String expertID;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(REQUEST_EXPERT_LIST,()-> ApiService.getInstance().getExpertList(tag,page,groupID),
                (baseView, t) -> baseView.getResult(t),
                (baseView, throwable) -> {
                    String error=getError(throwable);
                    baseView.showError(error);
                });

        restartableFirst(REQUEST_EXPERT_DETAIL,()->ApiService.getInstance().getExpertDetail(tag,expertID,page),
                (baseView, t) -> baseView.getResult(t),
                (baseView, throwable) -> {
                    String error=getError(throwable);
                    baseView.showError(error);
                });

        // The call request reads only tag and expertID, so page keeps whatever value an earlier
        // list or detail call left.
        restartableFirst(REQUEST_EXPERT_CALL,()->ApiService.getInstance().vioceCallExpert(tag,expertID),
                (baseView, t) -> baseView.getResult(t),
                (baseView, throwable) -> {
                    String error=getError(throwable);
                    baseView.showError(error);
                });
    }

    /**
     * 专家信息列表
     * @param page
     */
    public void getExpertList(String tag,int page){
        getExpertList(tag,page,"-1");
    }

    /**
     * 专家信息列表(可根据专业领域)
     * @param page
     * @param groupID,"-1"代表全部
     */
    public void getExpertList(String tag,int page,String groupID){
        this.tag=tag;
        this.page=page;
        this.groupID=groupID;
        start(REQUEST_EXPERT_LIST);
    }

    /**
     * 专家信息详情
     * @param tag
     * @param page
     * @param expertID
     */
    public void getExpertDetail(String tag,String expertID,int page){
        this.tag=tag;
        this.expertID=expertID;
        this.page=page;
        start(REQUEST_EXPERT_DETAIL);
    }

    /**
     * 专家留言
     * @param tag
     * @param expertID
     */
    public void vioceCallExpert(String tag,String expertID){
        this.tag=tag;
        this.expertID=expertID;
        start(REQUEST_EXPERT_CALL);
    }

    /**
     * Asks ApiService to cancel requests made with this tag, so callers should pass the same tag
     * they gave the request methods.
     */
    public void cancelRequest(String tag){
        ApiService.getInstance().cancelRequest(tag);
    }
}
