/*
 * Event payload for a failed upload: message text and an int type.
 */
package com.allenex.app.lnsptatistics.view;

public class EventBus_UploadFailBean {
    int type;
    String msg;

    public EventBus_UploadFailBean(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
