package com.allenex.lib.order_module.bean;

/**
 * The answer to a re-enrolment: the message shown before the status screen closes.
 */
public class RepeatBmInfoBean {
    private String msg;

    public String getMsg() {return msg;}

    public void setMsg(String msg) {this.msg = msg;}
}
