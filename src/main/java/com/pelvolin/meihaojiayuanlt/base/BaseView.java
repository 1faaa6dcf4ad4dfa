/*
 * Contract for a screen: show or hide progress, take a typed result, show an error.
 */
package com.pelvolin.meihaojiayuanlt.base;

public interface BaseView<T> {

    void showProgress();

    void dismissProgress();

    void getResult(T result);

    void showError(String msg);

}
