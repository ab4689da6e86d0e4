/*
 * Keeps a response's result code and message apart from its typed body, so callers can check the
 * result before reading the body.
 */
package com.allenex.lib.base_module.http;

/**
 * 接口返回的统一结构：{"result":{"code":1,"msg":""},"body":...}，code为1时成功
 */
public class BaseBean<T> {
    private Result result;
    /**
     * Typed by the caller's T; ApplyProgressPresenter.edit never reads it.
     */
    private T body;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public static class Result {
        /**
         * An int field, so it stays 0 when never set, which is not the success value 1.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
