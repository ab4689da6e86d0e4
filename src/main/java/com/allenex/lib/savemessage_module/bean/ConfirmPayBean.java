/*
 * Holds the pre-pay check answer. code selects the branch, msg matters only when the check
 * refuses, and the remaining fields describe the enrolment to be confirmed. The class has getters
 * and setters only.
 */
package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of the pre-pay check: code 0 refuses (msg), 2 sends to the qualification audit, any other asks to confirm the enrolment shown.
 */
public class ConfirmPayBean {
    /**
     * An answer without a code leaves this at 0, which falls into the refusal branch.
     */
    private int code;
    private String msg;
    /**
     * name, credentialsno, kqdmName, kskmName and bkjb are meaningful only when code is neither 0
     * nor 2.
     */
    private String name;
    private String credentialsno;
    private String kqdmName;
    private String kskmName;
    private String bkjb;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredentialsno() {
        return credentialsno;
    }

    public void setCredentialsno(String credentialsno) {
        this.credentialsno = credentialsno;
    }

    public String getKqdmName() {
        return kqdmName;
    }

    public void setKqdmName(String kqdmName) {
        this.kqdmName = kqdmName;
    }

    public String getKskmName() {
        return kskmName;
    }

    public void setKskmName(String kskmName) {
        this.kskmName = kskmName;
    }

    public String getBkjb() {
        return bkjb;
    }

    public void setBkjb(String bkjb) {
        this.bkjb = bkjb;
    }
}
