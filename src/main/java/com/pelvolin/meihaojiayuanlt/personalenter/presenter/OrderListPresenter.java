/*
 * Fetches one page of the order list through ApiService and reports it to an OrderListView.
 * getOrderlistData stores the query in fields and starts request 1, whose factory reads them when
 * it runs. The stored tag is used again to cancel the request when the presenter is destroyed.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.OrderListView;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    private String orderTye;
    private String page;
    private String pageSize;
    private String tag;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiService.getInstance().getOrderList(orderTye, page, pageSize, tag),
                (orderListView, orderListResult) -> orderListView.getResult(orderListResult),
                (orderListView, throwable) -> {
                    String error = getError(throwable);
                            orderListView.showError(error);
                        }

                );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag from the latest getOrderlistData call, and it is still null if that method
        // was never called.
        ApiService.getInstance().cancelRequest(tag);
    }

    //订单列表
    public void getOrderlistData(String orderTye, String page, String pageSize, String tag) {
        this.orderTye = orderTye;
        this.page = page;
        this.pageSize = pageSize;
        this.tag = tag;
        start(1);

    }
}
