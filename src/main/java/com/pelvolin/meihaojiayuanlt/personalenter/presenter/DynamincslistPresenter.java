/*
 * Loads one page of dynamic list entries for a DynamicslistView. dynamicslist copies its query
 * values into fields and starts request 1. The factory registered in onCreate reads those fields
 * only when it runs, then passes the response to getResult or an error message to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.DynamicslistView;

/**
 *@description  动态列表
 */
public class DynamincslistPresenter extends BasePresenter<DynamicslistView>{
    private String tag;
    private int page;
    private String groupid;
    private String type;
    private String group_id;
    private String group_type;
    private String group_thumb;
    private String group_content;
    private String group_share;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 1 must match the id that dynamicslist passes to start.
        restartableFirst(1,
                ()->{
                    return ApiService.getInstance().Dynamicslist(tag,page,groupid,type);
                },
                (dynamicslistView, t) -> dynamicslistView.getResult(t),
                (dynamicslistView, throwable) -> {
                    String error=getError(throwable);
                    dynamicslistView.showError(error);
                });
    }

    public void dynamicslist(String tag, int page, String groupid,String type) {
        this.tag=tag;
        this.page=page;
        this.groupid = groupid;
        this.type=type;

        // The fields are assigned before this call because the factory reads them only at start
        // time.
        start(1);
    }
}
