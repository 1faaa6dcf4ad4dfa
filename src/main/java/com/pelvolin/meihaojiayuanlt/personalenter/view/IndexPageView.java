/*
 * Repeats the inherited view callbacks with the same signatures and adds a getResult overload that
 * also carries a clearData flag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;

public interface IndexPageView<T> extends BaseView<T> {
    /**
     * 显示出错信息
     * @param error
     */
    void showError(String error);

    /**
     * 显示loading
     */
    void showProgress();

    /**
     * 显示获取到的数据
     * @param data
     */
    void getResult(T data);
    /**
     * 隐藏加载效果
     */
    void dismissProgress();

    //返回拿到的数据或者是空
    void getResult(T data, boolean clearData);

}
