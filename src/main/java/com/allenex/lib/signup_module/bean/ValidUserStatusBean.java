/*
 * Carries a set of integer status values plus a code and msg, each read and written only through
 * its getter and setter. Unlike the other bean classes, it does not implement Serializable, so
 * ObjectOutputStream rejects it as it stands.
 */
package com.allenex.lib.signup_module.bean;

public class ValidUserStatusBean {

    /**
     * All int fields default to 0 until set, so a 0 read back can mean an explicit 0 or a value
     * never set; msg alone reads null when unset.
     */
    private int code;
    private int personOrig;
    private int bmEndStatus;
    private int bmInfoStatus;
    private int auditStatus;
    private String msg;
    private int controlStatus;
    private int toCollect;
    private int editWorkStatus;
    /**
     * Its accessors are getIsDalian and setIsDalian, so JavaBeans-style naming maps it to the
     * property isDalian, holding an int rather than a boolean.
     */
    private int isDalian;

    public int getIsDalian() {
        return isDalian;
    }

    public void setIsDalian(int isDalian) {
        this.isDalian = isDalian;
    }

    public int getEditWorkStatus() {
        return editWorkStatus;
    }

    public void setEditWorkStatus(int editWorkStatus) {
        this.editWorkStatus = editWorkStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPersonOrig() {
        return personOrig;
    }

    public void setPersonOrig(int personOrig) {
        this.personOrig = personOrig;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(int controlStatus) {
        this.controlStatus = controlStatus;
    }

    public int getBmInfoStatus() {
        return bmInfoStatus;
    }

    public void setBmInfoStatus(int bmInfoStatus) {
        this.bmInfoStatus = bmInfoStatus;
    }

    public int getBmEndStatus() {
        return bmEndStatus;
    }

    public void setBmEndStatus(int bmEndStatus) {
        this.bmEndStatus = bmEndStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getToCollect() {
        return toCollect;
    }

    public void setToCollect(int toCollect) {
        this.toCollect = toCollect;
    }
}
