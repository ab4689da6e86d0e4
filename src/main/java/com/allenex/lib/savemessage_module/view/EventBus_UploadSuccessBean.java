/*
 * Holds a pathUrl string and an integer type, both set only by the constructor, in package-private
 * fields.
 */
package com.allenex.lib.savemessage_module.view;

public class EventBus_UploadSuccessBean {
    String pathUrl;
    int type;

    public EventBus_UploadSuccessBean(String pathUrl, int type) {
        this.pathUrl = pathUrl;
        this.type = type;
    }
}
