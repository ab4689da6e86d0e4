/*
 * Holds four ints (person type, person id, status and area code) with plain accessors; each reads
 * 0 until set, so a 0 status cannot be told apart from an unset one.
 */
package com.allenex.app.lnsptatistics.bean;

public class MainRedPointBean {

    private int personinfoType;
    private int personinfoId;
    private int status;
    /**
     * areaCode is an int here, while LoginStateBean's nested profile keeps its areaCode as a
     * String.
     */
    private int areaCode;

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
