/*
 * Sends two server requests for the first group-creation step: uploading one image file and
 * fetching group types. onCreate registers each request under a numeric id. Each public method
 * stores its arguments in fields and then starts that id, so the request lambdas read those fields
 * rather than any parameters. Both requests share the tag field and hand either the result or an
 * error string to the same view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class CreateGroupFirstPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String type_id;
    private File[] file;
    private String tag;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                () -> ApiService.getInstance().uploadMulitFile(type_id,file, tag),
                (loginView, result) -> loginView.getResult(result),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(2,
                () -> ApiService.getInstance().getGroupType(tag),
                (loginView, result) -> loginView.getResult(result),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }

    public void uploadImage(String type,File file,String tag){
        this.type_id=type;
        // Wraps the single file in a one-element array because uploadMulitFile receives the File[]
        // field.
        this.file=new File[]{file};
        this.tag=tag;
        // The fields must be assigned before this call, since the id 1 request reads them when it
        // runs.
        start(1);
    }

    public void getGroupType(String tag){
        this.tag=tag;
        start(2);
    }
}
