/*
 * Packages a login result: an outer holder with token, code and message strings, and a nested
 * static holder for the person's identifying fields, reached through getMPersoninfo. Callers reach
 * person data in two steps, so they must check the nested holder for null before reading its
 * fields.
 */
package com.allenex.app.lnsptatistics.bean;

public class LoginBean {

    /**
     * Stays null until setMPersoninfo is called; the reference is stored and returned as is, so
     * changes made through it show up in this bean.
     */
    private MPersoninfoBean mPersoninfo;
    private String token;
    /**
     * code is a String rather than an int, so comparing it needs String equality, not ==.
     */
    private String code;
    private String message;

    public MPersoninfoBean getMPersoninfo() {
        return mPersoninfo;
    }

    public void setMPersoninfo(MPersoninfoBean mPersoninfo) {
        this.mPersoninfo = mPersoninfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    /**
     * Static, so instances exist without an outer LoginBean; personinfoId and personinfoType are
     * ints that read 0 when unset, while the String fields read null.
     */
    public static class MPersoninfoBean {

        private int personinfoId;
        private String name;
        private String credentialsno;
        private String mobile;
        private int personinfoType;
        private String headPortrait;

        public int getPersoninfoId() {
            return personinfoId;
        }

        public void setPersoninfoId(int personinfoId) {
            this.personinfoId = personinfoId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCredentialsno() {
            return credentialsno;
        }

        public void setCredentialsno(String credentialsno) {
            this.credentialsno = credentialsno;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPersoninfoType() {
            return personinfoType;
        }

        public void setPersoninfoType(int personinfoType) {
            this.personinfoType = personinfoType;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}
