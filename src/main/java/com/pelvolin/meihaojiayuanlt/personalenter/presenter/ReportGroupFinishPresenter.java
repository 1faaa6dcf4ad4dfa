/*
 * Reports a group through ApiService, or uploads image files, and passes the BaseResult or an
 * error message to the attached view. The two requests are registered in onCreate under ids 1 and
 * 2. Callers set fields through reportIllegal or upLoadImage, and those methods then call start,
 * so the request factories see the new values.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class ReportGroupFinishPresenter extends BasePresenter<BaseView<BaseResult>> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiService.getInstance().reportGroupIllegal(tag,group_id,rpt_type,content,thumbID),
                (view, response) -> view.getResult(response), (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        // The upload shares its success and error callbacks with the group report, so getResult
        // receives a BaseResult from either request without saying which.
        restartableFirst(2, () -> ApiService.getInstance().uploadMulitFile(type_id,files,tag),
                (view, response) -> view.getResult(response), (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    /**
     * tag is written by both public methods, so an upload changes the tag a later group report
     * sends.
     */
    private String tag, group_id, rpt_type, content, thumbID;
    private String type_id;
    private File[] files;

    public void upLoadImage(String type_id, File[] files, String tag) {
        this.type_id = type_id;
        this.files = files;
        this.tag = tag;
        start(2);
    }

    public void reportIllegal(String tag, String group_id, String rpt_type, String content, String thumbID) {
        this.tag = tag;
        this.group_id = group_id;
        this.rpt_type = rpt_type;
        this.content = content;
        this.thumbID = thumbID;

        start(1);
    }
}
