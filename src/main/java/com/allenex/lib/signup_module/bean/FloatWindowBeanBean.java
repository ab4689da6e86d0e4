/*
 * Holds the home page floating window's text and its on/off status, with getters and setters only.
 */
package com.allenex.lib.signup_module.bean;

/**
 * 首页浮窗：status为0时不显示
 */
public class FloatWindowBeanBean {

    private String plainContent;
    /**
     * An answer without status leaves 0 here, which hides the window.
     */
    private int status;

    public String getPlainContent() {
        return plainContent;
    }

    public void setPlainContent(String plainContent) {
        this.plainContent = plainContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
