/*
 * Carries a yes/no result together with a message and the person's id and type, all stored and
 * returned unchanged.
 */
package com.allenex.app.lnsptatistics.bean;

public class CalloutPersonBean {

    /**
     * A primitive boolean, so it defaults to false. Its getter is isType, which the JavaBeans
     * boolean rule maps to the property name "type".
     */
    private boolean type;
    private int personinfoId;
    private String msg;
    private int personinfoType;

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
