/*
 * Carries a single string field, requrl, exposed through a getter and setter.
 */
package com.allenex.lib.order_module.bean;

public class PayOrderBean{
    private String requrl;

    public String getRequrl() {
        return requrl;
    }

    public void setRequrl(String requrl) {
        this.requrl = requrl;
    }
}
