/*
 * Sends a report about a dynamic item, or uploads image files, through ApiService, and passes the
 * BaseResult or an error message to the attached view. onCreate registers the report request under
 * id 1 and the upload under id 2. Each public method stores its arguments in fields before
 * starting its id, because the request factory reads those fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class ReportFinishPresenter extends BasePresenter<BaseView<BaseResult>> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Both requests use the same getResult and showError callbacks, so the view cannot tell
        // from the callback which of the two finished.
        restartableFirst(1, () -> ApiService.getInstance().reportIllegal(tag,dynamicID,d_type,rpt_type,content,thumbID),
                (view, response) -> view.getResult(response), (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(2, () -> ApiService.getInstance().uploadMulitFile(type_id,files,tag),
                (view, response) -> view.getResult(response), (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    /**
     * Both requests read tag, so whichever public method ran last sets it.
     */
    private String tag, dynamicID, d_type, rpt_type, content, thumbID;
    private String type_id;
    private File[] files;

    public void upLoadImage(String type_id, File[] files, String tag) {
        this.type_id = type_id;
        this.files = files;
        this.tag = tag;
        start(2);
    }

    public void reportIllegal(String tag, String dynamicID, String d_type, String rpt_type, String content, String thumbID) {
        this.tag = tag;
        this.dynamicID = dynamicID;
        this.d_type = d_type;
        this.rpt_type = rpt_type;
        this.content = content;
        this.thumbID = thumbID;

        start(1);
    }
}
