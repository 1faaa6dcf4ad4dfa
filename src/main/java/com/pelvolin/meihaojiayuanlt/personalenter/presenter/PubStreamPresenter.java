/*
 * Registers three network requests with the presenter base, each under its own integer id: the
 * live category list, an image upload and live stream creation. The public methods copy their
 * arguments into fields and then call start with the matching id. The registered lambdas read
 * those fields when they are invoked rather than capturing values at registration, so the
 * assignments must come before start. Each success goes to the view's getResult, and each failure
 * is turned into a message by getError and passed to showError. All three requests share the one
 * tag field, which onDestroy uses to cancel requests.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class PubStreamPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String tag;
    private String type_id;
    /**
     * Held as an array because the upload call takes several files; uploadImage fills it with
     * exactly one.
     */
    private File file[];
    private String title;
    private String thumb;
    private String address;
    private String catid;
    private static final int GET_LIST = 0;
    private static final int UPLOAD_IMAGE = 1;
    private static final int CREATE_LIVE = 2;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //直播分类列表
        restartableFirst(GET_LIST,
                () -> ApiService.getInstance().getCatList(tag),
                (view, data) -> {
                   view.getResult(data);
                }, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //图片上传
        restartableFirst(UPLOAD_IMAGE,
                () -> ApiService.getInstance().uploadMulitFile(type_id, file,tag),
                (loginView, result) -> {
                    loginView.getResult(result);
                }, (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        //发布直播流
        restartableFirst(CREATE_LIVE,
                () -> ApiService.getInstance().createLive(tag,title,thumb,address,catid),
                (loginView, result) -> {
                    loginView.getResult(result);
                }, (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }
    /**
     * 直播分类列表
     */
    public void getCatList(String tag){
        this.tag=tag;
        start(GET_LIST);
    }
    /**
     * 图片上传接口
     *
     * @param filename
     */
    public void uploadImage(String type, File filename,String tag) {
        this.type_id = type;
        // Wraps the single argument into a one-element array, so one picked image becomes an array
        // of length 1 for the multi-file upload.
        this.file = new File[]{filename};
        this.tag=tag;
        start(UPLOAD_IMAGE);
    }
    /**
     *发布直播流
     * @param tag
     * @param title
     * @param thumb
     * @param address
     * @param catid
     */
    public void createLive(String tag, String title, String thumb, String address, String catid) {
        this.tag=tag;
        this.title = title;
        this.thumb = thumb;
        this.address = address;
        this.catid = catid;
        start(CREATE_LIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by whichever tag was stored last, since each public method overwrites the shared
        // tag field.
        ApiService.getInstance().cancelRequest(tag);
    }
}
