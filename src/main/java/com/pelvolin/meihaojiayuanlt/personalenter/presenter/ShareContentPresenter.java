/*
 * Loads share content for a view through two requests, a plain listing and a keyword search, both
 * registered under ids when the presenter is created. Each public entry method stores its four
 * parameters in shared fields and then starts its request, whose factory reads those fields when
 * it runs, so the latest call's values are used by either request. Both paths hand the result to
 * getResult and turn failures into a message via getError for showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.Sharecontent;
import com.pelvolin.meihaojiayuanlt.personalenter.view.SharecontenView;

public class ShareContentPresenter extends BasePresenter<SharecontenView> {
    private static final int GET_ShareCONTENT_ID = 1;
    private static final int SCREACH_ID = 2;
    /**
     * Shared by both requests; each entry method overwrites all four fields before starting.
     */
    private String tag;
    private String type;
    private String page;
    private String keywords;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(GET_ShareCONTENT_ID,
                ()->ApiService.getInstance().shareconet(tag,type,page,keywords),
                (sharecontenView, old) -> sharecontenView.getResult(old),
                (sharecontenView, throwable) -> {
                    String msg = getError(throwable);
                    sharecontenView.showError(msg);
                }
        );
        restartableFirst(SCREACH_ID,
                ()->ApiService.getInstance().Screach(tag,type,page,keywords),
                (sharecontenView, old) -> sharecontenView.getResult(old),
                (sharecontenView, throwable) -> {
                    String msg = getError(throwable);
                    sharecontenView.showError(msg);
                }
        );

    }

    public void shareconet(String tag, String type,String page,String keywords) {
        this.tag = tag;
        this.type = type;
        this.page = page;
        this.keywords = keywords;
        start(GET_ShareCONTENT_ID);
    }

    public void screach(String tag, String type,String page,String keywords) {
        this.tag = tag;
        this.type = type;
        this.page = page;
        this.keywords = keywords;
        start(SCREACH_ID);
    }


    /**
     * Cancels by whatever tag the caller passes, not the stored one.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

}
