package com.allenex.lib.order_module.bean;

/**
 * The answer to saving the chosen subjects: code "0" refuses with msg, anything else goes on to pay.
 */
public class SaveSubjectBean {
    private String code;
    private String msg;

    public String getCode() {return code;}

    public void setCode(String code) {this.code = code;}

    public String getMsg() {return msg;}

    public void setMsg(String msg) {this.msg = msg;}
}
