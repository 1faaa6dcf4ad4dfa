/*
 * Sends a comment on a post in two server calls. upLoadImage posts image files and sendComment
 * posts the comment text. Each public method first stores its arguments in fields and then starts
 * a request that onCreate registered under an integer ID. The request lambdas read those fields
 * only when they run, so the fields must be set before start is called. The tag field is shared by
 * both requests, and the later call overwrites it.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class DongTaiCommentPresenter extends BasePresenter<BaseView<BaseResult>> {
    /**
     * This ID and SEND_COMMENT must differ, since each one names its own registered request.
     */
    private static final int UP_MULTI_IMG = 100;  //提交图片

    private String type_id;
    private File[] files;
    private String tag;
    private static final int SEND_COMMENT = 101;
    private String d_type;
    private String dynamic_id;
    private String content;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The factory lambda builds the call from the field values at the moment the request runs,
        // not at registration. Success passes the BaseResult to getResult, and failure passes
        // getError's message to showError.
        restartableFirst(UP_MULTI_IMG,
                () -> ApiService.getInstance().getSendMessageImageUrl(type_id, files, tag),
                (view, result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
        restartableFirst(SEND_COMMENT,
                () -> ApiService.getInstance().sendDongTaiComment(tag, dynamic_id, d_type, content),
                (view, result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                }
        );
    }

    /**
     * 上传图片
     *
     * @param type
     * @param file_arr
     * @param tag
     */
    public void upLoadImage(String type, File[] file_arr, String tag) {
        type_id = type;
        files = file_arr;
        this.tag = tag;
        start(UP_MULTI_IMG);
    }

    /**
     * 发表评论
     *
     * @param tag
     * @param dynamic_id
     * @param d_type
     * @param content
     * @param picArr
     */
    public void sendComment(String tag, String dynamic_id, String d_type, String content, String picArr) {
        // picArr is not stored, so it never reaches the request. Only the four fields below go
        // into sendDongTaiComment.
        this.tag = tag;
        this.dynamic_id = dynamic_id;
        this.d_type = d_type;
        this.content = content;
        start(SEND_COMMENT);
    }
}
