/*
 * Loads one page of village data for a village code and passes the result, or an error message
 * built from the failure, to the attached view. getVillageList stores its arguments and then
 * starts request 1, whose factory reads those fields only when it runs.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class VillagePresenter extends BasePresenter<BaseView> {

    private String village_code;
    private String page;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiService.getInstance().getVillageList(village_code, page,tag),
                (BaseView cView, BaseResult villageResult) -> cView.getResult(villageResult)
                , (BaseView cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
    }

    public void getVillageList(String village_code, int page,String tag) {
        this.village_code = village_code;
        // The API takes the page as text, so page 3 is sent as "3".
        this.page = page + "";
        this.tag = tag;
        start(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled under the tag from the latest getVillageList call.
        ApiService.getInstance().cancelRequest(tag);
    }

}
