/*
 * Splits a reply into two parts: ResultBean holds a numeric code and a msg, and BodyBean holds a
 * path plus its own code and message. Either part is null until set, so readers must check
 * getResult and getBody before going deeper.
 */
package com.allenex.app.lnsptatistics.bean;

public class HeadChangerSuccessBean {

    private ResultBean result;
    private BodyBean body;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class ResultBean {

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

    public static class BodyBean {

        private String path;
        /**
         * This code is a String while ResultBean.code is an int, so comparing the two needs an
         * explicit conversion; for example, "0" must be parsed before it equals 0.
         */
        private String code;
        private String message;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
