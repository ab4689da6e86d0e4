/*
 * Holds img and verifyCode strings with plain accessors; both are null until set, and nothing here
 * decodes or checks either value.
 */
package com.allenex.app.lnsptatistics.bean;

public class VerifyCodeBean {

    private String img;
    private String verifyCode;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
