/*
 * Holds a message string and an integer type, both set only by the constructor, in package-private
 * fields.
 */
package com.allenex.lib.savemessage_module.view;

public class EventBus_UploadFailBean {
    String msg;
    int type;

    public EventBus_UploadFailBean(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
