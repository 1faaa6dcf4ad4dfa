/*
 * Runs three network requests (nearby villages, binding a village code, and region data) and hands
 * their results or errors to a BindingVillageView. Each request is registered in onCreate under
 * its own id with a factory that reads the presenter's fields. The public methods store their
 * arguments in those fields first and then start the request, so the factory sees the new values.
 * The tag field is shared by all three requests, and onDestroy uses it to cancel them.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.BindingVillageView;

/**
 * @link BasePresenter#start(int) 发送请求的时候调用，启动网络
 * @link BindingVillageView#getResult(BaseResult) 数据返回调用该方法
 * @link BindingVillageView#showError(String) 数据异常的时候调用该方法
 */
public class BindingVillagePresenter extends BasePresenter<BindingVillageView<BaseResult>> {
    /**
     * Ids that link each public method's start call to the request registered for it in onCreate.
     */
    private static final int REQUEST_GET_NEAR_DATA          = 1;
    private static final int REQUEST_BINDING_VILLAGE_CODE   = 2;
    private static final int REQUEST_GET_REGION_DATA        = 3;

    /**
     * Each public method overwrites this tag, so only the tag from the latest call is left for
     * cancellation in onDestroy.
     */
    private String tag;
    private String village_code;
    private String lat;//纬度
    private String lng;//经度

    private String city;
    private String country;
    private String town;
    private String type;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory runs when the request starts, not at registration, so it uses whatever lat,
        // lng and tag were stored just before start.
        restartableFirst(REQUEST_GET_NEAR_DATA, () ->
                        ApiService.getInstance().getNearVillage(lat, lng, tag),
                (view, str) -> {
                    view.getResult(str);
                }, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        restartableFirst(REQUEST_BINDING_VILLAGE_CODE, () ->
                        ApiService.getInstance().bindingVillage(tag, village_code),
                (view, str) -> {
                    view.getResult(str);
                }, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });

        restartableFirst(REQUEST_GET_REGION_DATA, () ->
                        ApiService.getInstance().getRegion(tag, city, country, town),
                (view, str) -> {
                    // Unlike the other two requests, the region result also passes back the tag
                    // and type stored when the request was made.
                    view.getResult(str, tag, type);
                }, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    public void getNearVillage(String latitude, String longitude, String tag) {
        // Fields must be set before start, because the registered factory reads them when the
        // request begins.
        this.tag = tag;
        this.lat = latitude;
        this.lng = longitude;
        start(REQUEST_GET_NEAR_DATA);
    }

    public void bindingVillage(String tag, String village_code) {
        this.tag = tag;
        this.village_code = village_code;
        start(REQUEST_BINDING_VILLAGE_CODE);
    }

    public void getRegion(String tag, String city, String country, String town, String type) {
        this.tag = tag;
        this.city = city;
        this.country = country;
        this.town = town;
        this.type = type;
        start(REQUEST_GET_REGION_DATA);
    }

    /**
     * 销毁Presenter
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests under the last stored tag only, after the parent presenter's own
        // teardown.
        ApiService.getInstance().cancelRequest(tag);
    }
}
