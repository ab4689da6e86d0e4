/*
 * Carries a person's new mobile and email, together with their person id and type, as plain
 * settable fields with no checks.
 */
package com.allenex.app.lnsptatistics.bean;

public class BaseMessageChangeBean {

    private String mobile;
    private String email;
    /**
     * Both ints default to 0 when unset, and 0 cannot be told apart from a real value.
     */
    private int personinfoId;
    private int personinfoType;

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
