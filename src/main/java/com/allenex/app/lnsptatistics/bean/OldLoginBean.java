/*
 * Holds code, message and mobile strings with plain accessors; PhoneUpdataBean has the same three
 * fields, and each stays null until set.
 */
package com.allenex.app.lnsptatistics.bean;

public class OldLoginBean {

    private String code;
    private String message;
    private String mobile;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
