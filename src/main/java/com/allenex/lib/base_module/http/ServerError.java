/*
 * Exception carrying an error message and numeric code returned by the server.
 */
package com.allenex.lib.base_module.http;

/**
 * 服务器返回的错误，code见ResponseCode
 */
public class ServerError extends Exception {
    public final int code;

    public ServerError(String msg, int code) {
        super(msg);
        this.code = code;
    }
}
