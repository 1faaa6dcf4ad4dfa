/*
 * Loads a page of comments for a video and publishes a new comment or reply. Both responses go to
 * one BaseView<BaseResult> through getResult, and failures go through showError. The public
 * methods copy their arguments into fields, then start the matching request registered in
 * onCreate. tag and v_detail_type are shared by both requests, so each call replaces the values
 * the other set.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class LiveCommentPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String tag;
    private String page;
    /**
     * Written by both public methods, so the value from the latest call is what either request
     * sends.
     */
    private String v_detail_type;
    private String videoID;
    private String content;
    private String video_id;
    private String comment_id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 1 fetches the comment list. Its arguments are read from the fields when start(1)
        // triggers it.
        restartableFirst(1, () -> ApiService.getInstance().getLiveCommentIndex(tag, page,videoID,v_detail_type), (view, result) -> view.getResult(result),
                (view, throwable) -> {
                    String msg = getError(throwable);
                    view.showError(msg);
                });
        // Id 2 posts content for video_id, with comment_id passed along. The result is cast to
        // BaseResult to match the view's generic type.
        restartableFirst(2, () -> ApiService.getInstance().pubLiveComment(tag,content,video_id,comment_id,v_detail_type), (view, result) -> view.getResult((BaseResult) result),
                (view, throwable) -> {
                    String msg = getError(throwable);
                    view.showError(msg);
                });
    }

    public void getLiveCommentIndex(String tag, String page,String videoID, String v_detail_type) {
        this.tag = tag;
        this.page = page;
        this.videoID = videoID;
        this.v_detail_type = v_detail_type;
        start(1);
    }    public void pubLiveComment(String tag, String content,String video_id,String comment_id, String v_detail_type) {
        this.tag = tag;
        this.content = content;
        this.video_id = video_id;
        this.comment_id = comment_id;
        this.v_detail_type = v_detail_type;
        start(2);
    }

    /**
     * Cancels by an explicit tag, whereas onDestroy uses only the last stored one.
     */
    public void cancelRequest(String requestTag) {
        ApiService.getInstance().cancelRequest(requestTag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag from the most recent getLiveCommentIndex or pubLiveComment call is
        // cancelled here.
        ApiService.getInstance().cancelRequest(tag);
    }
}
