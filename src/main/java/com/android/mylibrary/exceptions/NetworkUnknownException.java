/*
 * A checked exception that always carries the message "unknown network error".
 */
package com.android.mylibrary.exceptions;

/**
 * 未知的网络错误（其他 HTTP 状态码）
 */
public class NetworkUnknownException extends Exception {
    public NetworkUnknownException() {
        super("unknown network error");
    }
}
