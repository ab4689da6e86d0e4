/*
 * Wraps a single type string that is set when the object is built and read through a public field.
 */
package com.allenex.app.lnsptatistics.bean;

public class EventBus_AnnListBean {

    public EventBus_AnnListBean(String type) {
        this.type = type;
    }

    public String type;
}
