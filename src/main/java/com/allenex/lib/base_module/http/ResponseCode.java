/*
 * Numeric codes compared against a response's result code: only 1 passes checkResponseResult, and
 * 9, 10, 401 and 402 trigger session callbacks.
 */
package com.allenex.lib.base_module.http;

public interface ResponseCode {
    /**
     * 该请求访问需要token验证，过期失效
     */
    int TOKEN_ACCESS_EXPIRED = 401;

    /**
     * token过期或失效
     */
    int TOKEN_ACCESS_EXPIRE = 402;

    /**
     * 用户在其他地方登录
     */
    int USER_IS_OTHER_LOGIN = 9;
    /**
     * 用户退出登录
     */
    int USER_LOGOUT = 10;

    /**
     * 请求码，0，错误
     */
    int ERROR_CODE = 0;

    /**
     * 请求码，1，成功
     */
    int SUCCESS_CODE = 1;
}
