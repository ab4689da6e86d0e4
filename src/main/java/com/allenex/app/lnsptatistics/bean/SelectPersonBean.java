/*
 * Carries a lookup result: a message string, a code string and one MPersoninfoBean with a person's
 * identity and contact fields. All of these are set and read through plain accessors with no
 * checks.
 */
package com.allenex.app.lnsptatistics.bean;

public class SelectPersonBean {

    /**
     * Stays null until setMPersoninfo is called, so callers must test it before reading any person
     * field.
     */
    private MPersoninfoBean mPersoninfo;
    private String message;
    /**
     * Held as a String, so any comparison against it must use equals rather than ==.
     */
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MPersoninfoBean getMPersoninfo() {
        return mPersoninfo;
    }

    public void setMPersoninfo(MPersoninfoBean mPersoninfo) {
        this.mPersoninfo = mPersoninfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class MPersoninfoBean {

        private int personinfoId;
        private String name;
        private String credentialsno;
        private String mobile;
        /**
         * Plain int that defaults to 0; nothing keeps it equal to the personinfoType fields held
         * in the other beans.
         */
        private int personinfoType;
        private String headPortrait;
        /**
         * The accessors isIsDalian and setIsDalian give the JavaBeans property name isDalian,
         * which matches this field. Any boolean is stored as given, and the default is false.
         */
        private boolean isDalian;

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

        public boolean isIsDalian() {
            return isDalian;
        }

        public void setIsDalian(boolean isDalian) {
            this.isDalian = isDalian;
        }
    }
}
