/*
 * Carries a person's type code and id plus a free-text info string; the accessors store and return
 * values unchanged, so an unset info reads null and both ints read 0.
 */
package com.allenex.app.lnsptatistics.bean;

public class LeadReportSucBean {

    private int personinfoType;
    private int personinfoId;
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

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
}
