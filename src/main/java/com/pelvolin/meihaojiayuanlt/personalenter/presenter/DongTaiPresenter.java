/*
 * Loads a post's detail page, likes a post, or deletes it. Each outcome goes to the DongTaiView's
 * getResult on success, or to showError with a message from getError on failure. All three
 * requests read the shared tag and dynamicId fields. A public method overwrites those fields and
 * then starts the request ID that onCreate registered. Because the lambdas read the fields when
 * they run, each call must set them before start.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.DongTaiView;

public class DongTaiPresenter extends BasePresenter<DongTaiView> {
    /**
     * These three IDs each key one registered request, so they must stay distinct.
     */
    private static final int GET_DETAIL = 1;
    private static final int DYNAMIC_UP = 2;
    private static final int DEL_DONTAI = 3;

    private String tag;
    private String page;
    private String dynamicId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(GET_DETAIL,
                () -> ApiService.getInstance().getDongTaiDetail(tag, dynamicId, page),
                (cView, result) -> {
                    cView.getResult(result);
                },
                (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                }
        );

        restartableFirst(DYNAMIC_UP,
                () -> ApiService.getInstance().dynamicUp(tag, dynamicId),
                (cView, result) -> {
                    cView.getResult(result);
                },
                (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                }
        );

        restartableFirst(DEL_DONTAI,
                () -> ApiService.getInstance().delDongTai(tag, dynamicId),
                (cView, result) -> {
                    cView.getResult(result);
                },
                (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                }
        );
    }

    /**
     * page is read only by the detail request. dynamicUp and delDongTai leave it at whatever value
     * it last held.
     */
    public void getDongTaiDetail(String tag, String dynamic_id, String pages) {
        this.tag = tag;
        page = pages;
        dynamicId = dynamic_id;
        start(GET_DETAIL);
    }

    /**
     * Passes the tag to ApiService.cancelRequest. It is the same tag each request here was built
     * with.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * 点赞
     * @param tag
     * @param dynamicID
     */
    public void dynamicUp(String tag, String dynamicID) {
        this.tag = tag;
        this.dynamicId = dynamicID;
        start(DYNAMIC_UP);
    }

    /**
     * 删除动态
     * @param tag
     * @param dynamicID
     */
    public void delDongTai(String tag, String dynamicID) {
        this.tag = tag;
        this.dynamicId = dynamicID;
        start(DEL_DONTAI);
    }
}
