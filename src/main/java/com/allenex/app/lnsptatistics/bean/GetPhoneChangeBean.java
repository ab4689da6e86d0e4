/*
 * Holds a person's type code, numeric id and mobile string in a mutable holder with paired
 * accessors; nothing is validated, so both ints read 0 and mobile reads null until set.
 */
package com.allenex.app.lnsptatistics.bean;

public class GetPhoneChangeBean {

    private int personinfoType;
    private int personinfoId;
    private String mobile;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
