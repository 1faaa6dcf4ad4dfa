/*
 * Collects the arguments for five kinds of request (creating a post, uploading post images, asking
 * a question, creating a quick question and publishing an update) and sends each through
 * ApiService under a numbered restartable. Each public method first copies its arguments into
 * fields and then calls start with its id. The request lambdas registered in onCreate read those
 * fields only when the request runs. Every request reports success to its own view callback and
 * failure to showError. The shared tag field is also what onDestroy uses to cancel requests.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CreateMessageView;

import java.io.File;

import rx.Observable;

public class CreateMessagePresenter extends BasePresenter<CreateMessageView> {
//1
    private String message_title;
    /**
     * Requests 1, 3 and 4 all read message_content and message_thumb, so the most recent public
     * call decides what any of them sends.
     */
    private String message_content;
    private String message_thumb;
    private String coord;
    /**
     * Every public method overwrites tag, and every request except the question request sends it.
     */
    private String tag;
    private String addr;
//2
    private String type_id;
    private File[] files;
//4
    private String type;

    private int page;
    private String group_type;
    private String group_share;
    private String group_thumb;
    private String group_id;
    private String group_content;

    @Override
    protected void onCreate(Bundle savedState) {
        // Ids 1 to 5 are registered here. A start call with any other id has no request behind it.
        super.onCreate(savedState);
        // 1创建帖子
        restartableFirst(1, () -> ApiService.getInstance().createMessage(message_title, message_content, message_thumb, coord, tag, addr),
                (CreateMessageView cView, EmptyResult result) -> cView.getResult(result),
                (CreateMessageView cView, Throwable throwable) -> {
                    // Every request handles errors the same way: getError turns the throwable into
                    // a message, which the view shows.
                    String error = getError(throwable);
                    cView.showError(error);
                });
        //2 上传图片
        restartableFirst(2, () -> ApiService.getInstance().getSendMessageImageUrl(type_id, files, tag),
                (CreateMessageView cView, UpLoadeImageResult result) -> cView.upLoadImage(result),
                (CreateMessageView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
//3--在线问答（发表问题）
        restartableFirst(3, () -> ApiService.getInstance().addIssue(message_title, message_content, message_thumb, tag),
                (CreateMessageView cView, EmptyResult result) -> cView.getResult(result),
                (CreateMessageView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
//4--快问创建
        restartableFirst(4, () -> ApiService.getInstance().FastQuestion(message_content, message_thumb, tag, type),
                (CreateMessageView cView, BaseResult result) -> cView.FastQuetion(result),
                (CreateMessageView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
//5发布动态

        restartableFirst(5, () -> ApiService.getInstance().ReleaseDynamincs(tag, group_type, group_share, group_thumb, group_id, group_content),
                (CreateMessageView cView, ReleaseDynamincsBean result) -> cView.getReleaseDynamincResult(result),
                (CreateMessageView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
    }

    //1创建帖子
    public void createMessage(String message_title, String message_content, String message_thumb, String coord, String tag, String addr) {
        // The fields must be set before start(1), because the request factory reads them only when
        // the request runs, not when it is registered.
        this.message_title = message_title;
        this.message_content = message_content;
        this.message_thumb = message_thumb;
        this.coord = coord;
        this.tag = tag;
        this.addr = addr;
        start(1);
    }

//2帖子上传图片

    public void upLoadImage(String type_id, File[] files, String tag) {
        // The file array is kept as given and passed straight to getSendMessageImageUrl when
        // request 2 runs.
        this.type_id = type_id;
        this.files = files;
        this.tag = tag;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag from the latest public call is cancelled. If two calls used different tags,
        // requests sent under the earlier tag are not named here.
        ApiService.getInstance().cancelRequest(tag);
    }

    //3--在线问答（发表问题）
    public void createIssue(String lectruer_id, String content, String thumb_id, String tag) {
        // The lecturer id is stored in message_title, so addIssue receives it as its first
        // argument.
        message_title = lectruer_id;
        message_content = content;
        message_thumb = thumb_id;
        this.tag = tag;
        start(3);
    }

    //4--快问创建

    public void FastQuestion(String content, String thumb_id, String tag, String type) {
        // FastQuestion leaves message_title unchanged, and request 4 does not send it.
        message_content = content;
        message_thumb = thumb_id;
        this.tag = tag;
        this.type = type;
        start(4);
    }

//5发布动态

    public void ReleaseDynamincs(String tag,String group_type, String group_share, String group_thumb, String group_id, String group_content) {
        this.tag = tag;
        this.page = page;
        this.group_type = group_type;
        this.group_share = group_share;
        this.group_thumb = group_thumb;
        this.group_id = group_id;
        this.group_content = group_content;
        // Request 5 sends tag first and then the five group fields, in the order ReleaseDynamincs
        // expects them.
        start(5);

    }
}
