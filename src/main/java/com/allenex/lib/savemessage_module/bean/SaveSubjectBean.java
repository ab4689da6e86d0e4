package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of saving the chosen subjects: code "0" is a refusal told in msg.
 */
public class SaveSubjectBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
