/*
 * Concrete view for OrderListResult whose four callbacks all have empty bodies, so errors,
 * progress changes and results passed to it are silently dropped.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.OrderListResult;

public class OrderListView implements BaseView<OrderListResult> {
    @Override
    public void showError(String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(OrderListResult data) {

    }
}
