/*
 * Status fields shared by the response beans that extend this class; BasePresentActivity.isSuccess
 * reads the code and treats 1021 and 1013 as an expired login or an expired app key.
 */
package com.pelvolin.meihaojiayuanlt.bean;

/**
 * 接口返回的公共部分，errorcode 为 1 表示成功
 */
public class BaseResult {

    public int errorcode;
    public String error;

    public BaseResult() {
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
