/*
 * Holds one record of identity, qualification, duty and education values plus an isOk/msg pair,
 * with every field reached only through its getter and setter. All values other than id are kept
 * as Strings, so dates and flags pass through exactly as given, with no parsing or checking.
 */
package com.allenex.lib.signup_module.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the set or types of fields changes
 * the computed version and earlier serialized forms stop deserializing.
 */
public class AptitudeAuditBean implements Serializable {

    /**
     * Declared apart from the other fields but works the same way: it starts null and changes only
     * through its setter.
     */
    private String qualificationsgetmodeName;
    public String getQualificationsgetmodeName() {
        return qualificationsgetmodeName;
    }

    public void setQualificationsgetmodeName(String qualificationsgetmodeName) {
        this.qualificationsgetmodeName = qualificationsgetmodeName;
    }


    /**
     * id is the only numeric field and reads 0 until set; the String fields read null until set.
     */
    private int id;
    private String name;
    private String credentialstype;
    private String credentialsno;
    private String qualificationsValue;
    private String qualificationsType;
    /**
     * The three date fields are plain Strings; any format stored here is returned unchanged, so
     * comparing or ordering them as dates needs parsing elsewhere.
     */
    private String accountstartdate;
    private String technicaldutyhiredate;
    private String qualificationsgetdate;
    private String cultureName;
    private String cultureLevelName;
    /**
     * Only the technical duty carries both a code and a name here; culture has two name fields and
     * no code.
     */
    private String technicaldutyCode;
    private String technicaldutyName;
    /**
     * isOk is a String, not a boolean, so callers compare its text; null here means it was never
     * set.
     */
    private String isOk;
    private String msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredentialstype() {
        return credentialstype;
    }

    public void setCredentialstype(String credentialstype) {
        this.credentialstype = credentialstype;
    }

    public String getCredentialsno() {
        return credentialsno;
    }

    public void setCredentialsno(String credentialsno) {
        this.credentialsno = credentialsno;
    }

    public String getQualificationsValue() {
        return qualificationsValue;
    }

    public void setQualificationsValue(String qualificationsValue) {
        this.qualificationsValue = qualificationsValue;
    }

    public String getQualificationsType() {
        return qualificationsType;
    }

    public void setQualificationsType(String qualificationsType) {
        this.qualificationsType = qualificationsType;
    }

    public String getAccountstartdate() {
        return accountstartdate;
    }

    public void setAccountstartdate(String accountstartdate) {
        this.accountstartdate = accountstartdate;
    }

    public String getTechnicaldutyhiredate() {
        return technicaldutyhiredate;
    }

    public void setTechnicaldutyhiredate(String technicaldutyhiredate) {
        this.technicaldutyhiredate = technicaldutyhiredate;
    }

    public String getQualificationsgetdate() {
        return qualificationsgetdate;
    }

    public void setQualificationsgetdate(String qualificationsgetdate) {
        this.qualificationsgetdate = qualificationsgetdate;
    }

    public String getCultureName() {
        return cultureName;
    }

    public void setCultureName(String cultureName) {
        this.cultureName = cultureName;
    }

    public String getCultureLevelName() {
        return cultureLevelName;
    }

    public void setCultureLevelName(String cultureLevelName) {
        this.cultureLevelName = cultureLevelName;
    }

    public String getTechnicaldutyCode() {
        return technicaldutyCode;
    }

    public void setTechnicaldutyCode(String technicaldutyCode) {
        this.technicaldutyCode = technicaldutyCode;
    }

    public String getTechnicaldutyName() {
        return technicaldutyName;
    }

    public void setTechnicaldutyName(String technicaldutyName) {
        this.technicaldutyName = technicaldutyName;
    }

    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
