/*
 * Holds isUpdate and isForce as ints rather than booleans, so readers compare them to numbers, and
 * both read 0 when never set; content and appUrl are strings, null until set.
 */
package com.allenex.app.lnsptatistics.bean;

public class UpdateBean {

    private int isUpdate;
    private int isForce;
    private String content;
    private String appUrl;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
