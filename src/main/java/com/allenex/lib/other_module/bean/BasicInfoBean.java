/*
 * Holds the data part of the response to BasicInfoApiService.baseInformationChange, which wraps it
 * in BaseBean; each field is only assigned and returned, unchanged.
 */
package com.allenex.lib.other_module.bean;

/**
 * 网络请求返回数据
 */
public class BasicInfoBean {
    /**
     * The two ints read 0 and the two Strings read null until their setters run.
     */
    private int personinfoType;
    private String mobile;
    private int personinfoId;
    private String email;

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPersoninfoType() {
        return personinfoType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public String getEmail() {
        return email;
    }
}
