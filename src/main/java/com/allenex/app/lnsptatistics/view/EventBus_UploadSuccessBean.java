/*
 * Event payload for a finished upload: resulting path URL and an int type.
 */
package com.allenex.app.lnsptatistics.view;

public class EventBus_UploadSuccessBean {
    String pathUrl;
    int type;

    public EventBus_UploadSuccessBean(String pathUrl, int type) {
        this.pathUrl = pathUrl;
        this.type = type;
    }
}
