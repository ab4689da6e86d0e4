/*
 * Holds the detail text of one announcement as a single serializable string.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;

/**
 * 存储公告详情内容
 */
public class AnnouncementContentBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
