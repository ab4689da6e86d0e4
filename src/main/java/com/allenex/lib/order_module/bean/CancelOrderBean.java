/*
 * Holds one string cancellation result, set and read through plain accessors.
 */
package com.allenex.lib.order_module.bean;

public class CancelOrderBean{

    private String cancelRes;

    public String getCancelRes() {
        return cancelRes;
    }

    public void setCancelRes(String cancelRes) {
        this.cancelRes = cancelRes;
    }
}
