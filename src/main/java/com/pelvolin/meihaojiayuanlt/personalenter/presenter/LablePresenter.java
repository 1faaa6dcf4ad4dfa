/*
 * Fetches labels and uploads an image for a LableView through ApiService. onCreate registers both
 * requests by id, with handlers that pass either the result or getError's message to the view.
 * getLable and upLoaderImage store their arguments in fields and then start the id, so the request
 * reads those fields when it runs. Both requests share tag, which onDestroy uses to cancel.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.Lables;
import com.pelvolin.meihaojiayuanlt.bean.UpLoaderImageBean;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LableView;

import java.io.File;

public class LablePresenter extends BasePresenter<LableView>{
    private static final int LABLE = 1;
    private static final int UPLOADERIMAGE = 2;
    private String label_type;
    private String tag;
    /**
     * Null until upLoaderImage runs; from then on it is a one-element array.
     */
    private File[] file;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(LABLE, () ->
                ApiService.getInstance().getLables(label_type,tag),
                    (LableView lableView, Lables
                            lables) -> {
                        lableView.getResult(lables);
                }, (lableView, throwable) -> {
                    String err = getError(throwable);
                    lableView.showError(err);
                });
        //上传图片
        restartableFirst(UPLOADERIMAGE, () ->
                        ApiService.getInstance().upLoaderImage(file,tag),
                (LableView upLoaderImageView, UpLoaderImageBean
                        upLoaderImageBean) -> {
                    upLoaderImageView.upLoader(upLoaderImageBean);
                }, (upLoaderImageView, throwable) -> {
                    String err = getError(throwable);
                    upLoaderImageView.showError(err);
                });
    }
    public void getLable(String label_type,String tag){
        this.label_type = label_type;
        this.tag = tag;
        start(LABLE);
    }
    public void upLoaderImage(File  file,String tag){
        // Wraps the single file because ApiService.upLoaderImage takes an array.
        this.file = new File[]{file};
        this.tag = tag;
        start(UPLOADERIMAGE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag stored last, whether getLable or upLoaderImage set it.
        ApiService.getInstance().cancelRequest(tag);
    }

}
