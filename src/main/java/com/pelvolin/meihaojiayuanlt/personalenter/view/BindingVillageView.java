/*
 * Generic view adding a getResult that also takes userName and userPed.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;

public interface BindingVillageView<T> extends BaseView<T> {
    void getResult(T data, String userName,String userPed);
}
