/*
 * Holds a token, a message and the mobile, credentialsno and name strings, plus personinfoId and
 * personinfoType as ints. The ints read 0 until set, so a zero cannot be told apart from a missing
 * value.
 */
package com.allenex.app.lnsptatistics.bean;

public class RegisterPassBean {

    private String token;
    private String message;
    private String mobile;
    private String credentialsno;
    private String name;
    private int personinfoId;
    /**
     * Unlike NewRegisterBean, this class has token and personinfoType but no code field, so the
     * two are not interchangeable.
     */
    private int personinfoType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCredentialsno() {
        return credentialsno;
    }

    public void setCredentialsno(String credentialsno) {
        this.credentialsno = credentialsno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }
}
