/*
 * Publishes a dynamic post. ReleaseDynamincs copies its six arguments into fields and then starts
 * the single request registered in onCreate, whose lambda passes those fields to the API in the
 * same order. Because the fields are read only when the lambda runs, they must all be set before
 * start. Success goes to the view's getResult, and failures are converted by getError into a
 * message for showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.ReleaseDynamincsView;

public class ReleaseDynamincsPresenter extends BasePresenter<ReleaseDynamincsView> {
    private String tag;
    private int page;
    private String group_type;
    private String group_share;
    private String group_thumb;
    private String group_id;
    private String group_content;

    private static final int RELEASEDYNAMINCS = 1;//发布动态

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
  //发布动态
        restartableFirst(RELEASEDYNAMINCS,
                () -> ApiService.getInstance().ReleaseDynamincs(tag,group_type,group_share,group_thumb,group_id,group_content),
                (cView, result) -> {
                    cView.getResult(result);
                }, (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
    }




    /**
     * 发布动态
     */
    public void ReleaseDynamincs(String tag, String group_type, String group_share, String group_thumb, String group_id, String group_content) {
        this.tag = tag;
        this.group_type = group_type;
        this.group_share = group_share;
        this.group_thumb = group_thumb;
        this.group_id = group_id;
        this.group_content = group_content;
        // Starting only after every field is assigned keeps the request from sending values left
        // over from an earlier call.
        start(RELEASEDYNAMINCS);
    }
}
