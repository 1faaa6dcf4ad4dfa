/*
 * Uploads a batch of image files and sends a comment, each as a request registered in onCreate
 * under its own id. The public methods copy their arguments into fields that the request factories
 * read when started, and then start the request. Both successes go to the same getResult callback
 * and both failures to showError, so the view gets no marker of which request answered.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class MyCommentNewPresenter extends BasePresenter<BaseView<BaseResult>> {

    private static final int UP_MULTI_IMG = 100;
    private static final int SEND_COMMENT = 101;

    private String type_id;

    private File[] files;

    private String tag; //页面标识tag

    private String main_id;
    private String main_type;
    private String commentContentTxt;
    private String answer_thumb;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        //批量上传图片
        restartableFirst(UP_MULTI_IMG, () -> ApiService.getInstance().getSendMessageImageUrl(type_id, files, tag),
                (BaseView::getResult),
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        //发送评论
        restartableFirst(SEND_COMMENT, () -> ApiService.getInstance().sendquestionV2_New(tag, main_id, main_type, commentContentTxt, answer_thumb),
                (BaseView::getResult),
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }


    //批量上传图片
    public void upLoadImage(String type_id, File[] files, String tag) {
        this.type_id = type_id;
        this.files = files;
        this.tag = tag;
        start(UP_MULTI_IMG);
    }


    //发送评论
    public void sendComment(String tag, String main_id, String main_type, String commentContentTxt, String answer_thumb) {
        this.tag = tag;
        this.main_id = main_id;
        this.main_type = main_type;
        this.commentContentTxt = commentContentTxt;
        this.answer_thumb = answer_thumb;
        // The fields are set first because the factory reads them only when this request starts.
        start(SEND_COMMENT);
    }

}
