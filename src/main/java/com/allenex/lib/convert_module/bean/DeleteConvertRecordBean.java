/*
 * Holds a single message string, msg, and no other reply data.
 */
package com.allenex.lib.convert_module.bean;

public class DeleteConvertRecordBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
