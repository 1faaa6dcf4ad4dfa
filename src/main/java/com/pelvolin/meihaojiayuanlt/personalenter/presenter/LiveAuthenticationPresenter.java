/*
 * Sends a user's identity details and uploads image files through ApiService, passing each
 * response or error message to the attached LiveAuthenticationView. Each public method stores its
 * arguments in fields and then starts the request registered under a matching id in onCreate. That
 * request's factory reads those fields when it runs.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LiveAuthenticationView;

import java.io.File;

public class LiveAuthenticationPresenter extends BasePresenter<LiveAuthenticationView> {

    /**
     * Read by request 1 when it runs. tag is also written by getSendMessageImageUrl and read by
     * onDestroy.
     */
    String user_name, card_id, card_thumb, card_thumb_reverse, tag;

    String type_id;
    private File[] file;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambda reads the fields when start(1) triggers it, not when it is registered
        // here, so the fields must be assigned before start.
        restartableFirst(1, () -> ApiService.getInstance().authentication(user_name, card_id, card_thumb, card_thumb_reverse, tag),
                (view, result) -> view.getResult(result),
                (view, throwable) -> {
                    String msg = getError(throwable);
                    view.showError(msg);
                });
        restartableFirst(2, () -> ApiService.getInstance().getSendMessageImageUrl(type_id, file,tag),
                (view, result) -> view.getSendImage(result),
                (view, throwable) -> {
                    String msg = getError(throwable);
                    view.showError(msg);
                });
    }

    public void getPhonePageList(String user_name, String card_id, String card_thumb, String card_thumb_reverse, String tag) {
        this.user_name = user_name;
        this.card_id = card_id;
        this.card_thumb = card_thumb;
        this.card_thumb_reverse = card_thumb_reverse;
        this.tag = tag;
        start(1);
    }
    /**
     * Overwrites tag, so onDestroy cancels with whichever of the two public methods ran last.
     */
    public void getSendMessageImageUrl(String type_id, File[] file,String tag) {
        this.type_id = type_id;
        this.file = file;
        this.tag = tag;
        start(2);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels using the most recently stored tag. If neither public method ran, tag is still
        // null here.
        ApiService.getInstance().cancelRequest(tag);
    }
}
