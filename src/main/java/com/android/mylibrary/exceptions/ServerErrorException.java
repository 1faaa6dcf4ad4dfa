/*
 * A checked exception that always carries the message "server error".
 */
package com.android.mylibrary.exceptions;

/**
 * 服务器错误（HTTP 404、500）
 */
public class ServerErrorException extends Exception {
    public ServerErrorException() {
        super("server error");
    }
}
