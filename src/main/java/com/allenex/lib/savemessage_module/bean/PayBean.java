/*
 * Holds a single requrl string, which starts null, behind a getter and setter.
 */
package com.allenex.lib.savemessage_module.bean;

public class PayBean {

    private String requrl;

    public String getRequrl() {
        return requrl;
    }

    public void setRequrl(String requrl) {
        this.requrl = requrl;
    }
}
