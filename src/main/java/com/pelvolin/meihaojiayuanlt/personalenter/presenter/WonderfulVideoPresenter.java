/*
 * Requests one page of a list for a tag and forwards the result, or an error message derived from
 * the failure, to the view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class WonderfulVideoPresenter extends BasePresenter<BaseView<BaseResult>> {

    private String tag;
    private int page;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The factory reads tag and page when request 1 starts, so getList must assign them before
        // calling start.
        restartableFirst(1, () -> ApiService.getInstance().getWonderfullList(tag, page),
                (BaseView<BaseResult> cView, BaseResult data) -> cView.getResult(data)
                , (BaseView<BaseResult> cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });

    }

    public void getList(String tag, int page) {
        this.tag = tag;
        this.page = page;
        start(1);
    }

}
