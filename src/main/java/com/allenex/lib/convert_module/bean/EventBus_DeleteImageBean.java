/*
 * Carries one image string in a public mutable field, unvalidated.
 */
package com.allenex.lib.convert_module.bean;

public class EventBus_DeleteImageBean {

    public String img;

    public EventBus_DeleteImageBean(String img) {
        this.img = img;
    }
}
