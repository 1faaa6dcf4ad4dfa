/*
 * Mutable holder for shared response fields: success flag, error code, message, status, url.
 */
package com.pelvolin.meihaojiayuanlt.base;

public class BaseBean {
    public boolean success;
    public String error_code;
    public String msg;
    public String status;
    public String url;
}
