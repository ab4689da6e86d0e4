/*
 * Carries the reply to an application submit: a code and message, the person's id and type, and an
 * area name and phone. Every field is only stored and returned.
 */
package com.allenex.app.lnsptatistics.bean;

/**
 * Does not implement Serializable, unlike ApplyRecorderDetailsBean, so it cannot be written
 * through Java object serialization.
 */
public class ApplySubmitBean {

    /**
     * The result code is a String, so callers must compare it as text rather than numerically.
     */
    private String code;
    private String message;
    /**
     * personInfoId and personInfoType are ints that read 0 when the reply lacks them.
     */
    private int personInfoId;
    private int personInfoType;
    private String areaName;
    private String areaPhone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public int getPersonInfoType() {
        return personInfoType;
    }

    public void setPersonInfoType(int personInfoType) {
        this.personInfoType = personInfoType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaPhone() {
        return areaPhone;
    }

    public void setAreaPhone(String areaPhone) {
        this.areaPhone = areaPhone;
    }
}
