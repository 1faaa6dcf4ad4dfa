/*
 * Presenter base that logs a request failure and turns it into a short Chinese message for the
 * view.
 */
package com.pelvolin.meihaojiayuanlt.base;

import com.alibaba.fastjson.JSONException;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;

import in.srain.cube.util.CLog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nucleus.presenter.RxPresenter;

public class BasePresenter<View> extends RxPresenter<View> {

    public String getError(Throwable e) {
        // 错误统一提示
        CLog.e("异常", e.toString());
        // The checks run in order and the first matching type wins; any exception type not listed
        // gets the generic "load failed, retry" message.
        if (e instanceof ServerErrorException) {
            return "服务器异常";
        } else if (e instanceof NetworkUnknownException) {
            return "未知错误";
        } else if (e instanceof JSONException) {
            return "数据解析异常";
        } else if (e instanceof UnknownHostException) {
            return "网络连接异常";
        } else if (e instanceof SocketTimeoutException) {
            return "网络差请重试";
        } else {
            return "加载失败，请重试";
        }

    }
}
