/*
 * Carries the page's HTML in its only field, noticeContent, with a plain getter and setter.
 */
package com.allenex.lib.signup_module.bean;

/**
 * 报名须知、个人承诺书的内容（HTML）
 */
public class WebViewTextBean {

    private String noticeContent;

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
