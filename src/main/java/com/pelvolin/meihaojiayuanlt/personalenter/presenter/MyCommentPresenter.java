/*
 * Sends comment-related requests through ApiService and passes each outcome to a BaseView:
 * uploading images, posting an answer to a question, and posting a follow-up. Each public method
 * copies its arguments into fields and then calls start with one of three ids. The matching
 * factory registered in onCreate reads those fields when it runs, so the fields are state shared
 * between the caller and the request. A success goes to view.getResult, and a failure is turned
 * into a message by getError and passed to showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

import java.io.File;

public class MyCommentPresenter extends BasePresenter<BaseView<BaseResult>> {
    private static final int UP_MULTI_IMG = 100;
    private static final int SEND_COMMENT = 101;
    private static final int APPEND_COMMENT = 102;
    /**
     * All three public methods write this field. sendComment and appendComment also share
     * question_id, answer_content and answer_thumb, so each call overwrites what the previous one
     * left.
     */
    private String tag;
    private String type_id;
    private File[] files;
    private String user_id;
    private String question_id;
    private String answer_content;
    private String answer_thumb;
    private String lectruer_id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The lambda reads type_id, files and tag when it runs, not when it is registered, which
        // is why upLoadImage must assign them before calling start.
        restartableFirst(UP_MULTI_IMG, () -> ApiService.getInstance()
                .getSendMessageImageUrl(type_id,files,tag),
                (view,result)->view.getResult(result),
                (view,throwable)->{
            String error = getError(throwable);
                    view.showError(error);
                }
                );

        restartableFirst(SEND_COMMENT, () -> ApiService.getInstance()
        .getSpecialistAnswer(user_id,
                question_id,
                answer_content,
                answer_thumb,
                tag),
                (view,result)->view.getResult(result),
                (view,throwable)->{
            String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(APPEND_COMMENT, () -> ApiService.getInstance()
                        .sendquestionNew(tag,
                                lectruer_id,
                                question_id,
                                answer_content,
                                answer_thumb),
                (view,result)->view.getResult(result),
                (view,throwable)->{
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    public void upLoadImage(String type_id, File[] files, String tag) {
        this.type_id = type_id;
        this.files = files;
        this.tag = tag;
        start(UP_MULTI_IMG);
    }

    public void sendComment(String tag,String user_id,String question_id,String answer_content,String answer_thumb){
        this.tag = tag;
        this.user_id = user_id;
        this.question_id = question_id;
        this.answer_content = answer_content;
        this.answer_thumb = answer_thumb;
        start(SEND_COMMENT);
    }
    /**
     * Sets the same fields as sendComment, except that lectruer_id replaces user_id. Any user_id
     * left by an earlier sendComment stays in place but is not read by this request.
     */
    public void appendComment(String tag,String lectruer_id,String question_id,String answer_content,String answer_thumb){
        this.tag = tag;
        this.lectruer_id = lectruer_id;
        this.question_id = question_id;
        this.answer_content = answer_content;
        this.answer_thumb = answer_thumb;
        start(APPEND_COMMENT);
    }

}
