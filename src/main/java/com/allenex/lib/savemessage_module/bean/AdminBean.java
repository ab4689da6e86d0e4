/*
 * Holds a record made of a BmInfoBean with many string and long fields, an exam name, a type
 * string and a list of AdministrationBean entries, each of which nests its own list of
 * ApplyMessageBean.CitysBean. All three classes here implement Serializable and have only plain
 * accessors with no checks, so setters accept null and overwrite any default. Most String fields
 * start as "" so reads before any set give empty text, while the lists, bmInfo and a few strings
 * start null.
 */
package com.allenex.lib.savemessage_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance go into a Bundle or Intent extra, but writing it out succeeds only
 * if every object reachable through bmInfo and administration is serializable as well.
 */
public class AdminBean implements Serializable{
    /**
     * Starts null, so getBmInfo() must be null-checked before its fields are read.
     */
    private BmInfoBean bmInfo;
    /**
     * examName and type default to "" so string operations on them need no null check until a
     * setter stores null.
     */
    private String examName = "";
    private String type = "";
    /**
     * No default, so getAdministration() returns null, not an empty list, until it is set.
     */
    private List<AdministrationBean> administration;

    public BmInfoBean getBmInfo() {
        return bmInfo;
    }

    /**
     * Replaces the nested record reference; passing null makes getBmInfo() return null again.
     */
    public void setBmInfo(BmInfoBean bmInfo) {
        this.bmInfo = bmInfo;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this bean.
     */
    public List<AdministrationBean> getAdministration() {
        return administration;
    }

    /**
     * Stores the given reference as-is, so the caller and this bean share the same list.
     */
    public void setAdministration(List<AdministrationBean> administration) {
        this.administration = administration;
    }
    /**
     * One entry of the administration list; parentid and level are plain ints, so an unset value
     * reads as 0 and cannot be told apart from a real 0.
     */
    public static class AdministrationBean implements Serializable{

        private int id;
        /**
         * Unlike most strings in this file, code and name have no default and read as null until
         * set.
         */
        private String code;
        private String name;
        private int parentid;
        private int level;
        /**
         * Element type comes from ApplyMessageBean; null until setCountrys is called.
         */
        private List<ApplyMessageBean.CitysBean> countrys;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<ApplyMessageBean.CitysBean> getCountrys() {
            return countrys;
        }

        public void setCountrys(List<ApplyMessageBean.CitysBean> countrys) {
            this.countrys = countrys;
        }

        /**
         * Builds a one-line debug string; a null code or name appears as the text null inside
         * quotes, and countrys is rendered through the list's own toString. For id 3, code "A",
         * null name, parentid 0, level 1 and null countrys the result is AdministrationBean{id=3,
         * code='A', name='null', parentid=0, level=1, countrys=null}.
         */
        @Override
        public String toString() {
            return "AdministrationBean{" +
                    "id=" + id +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", parentid=" + parentid +
                    ", level=" + level +
                    ", countrys=" + countrys +
                    '}';
        }
    }
    /**
     * Flat record of codes, text values and long values; none of its setters validate or trim
     * input.
     */
    public static class BmInfoBean implements Serializable {

        /**
         * Reads 0 until set, as does every long field below.
         */
        private int id;
        private String name = "";
        //证件类型
        private String credentialstypeCode = "";
        //证件号码
        private String credentialsno = "";
        //资格类别
        private String qualificationsstyleCode = "";
        //资格级别
        private String qualificationslevelCode = "";
        /**
         * Most strings default to "" so getters return empty text rather than null until a setter
         * stores null; sexCode below has no default.
         */
        private String cultureCode = "";
        private String cultureLevel = "";
        /**
         * These long fields default to 0 when never set, so a 0 read back may mean the value was
         * missing rather than a real value.
         */
        private long accountstartdate;
        private long graduatedate;
        private String nationCode = "";
        private String professionCode = "";
        private String workunitname = "";
        private String workunitAddress = "";
        /**
         * No default here, so getSexCode() returns null when unset, unlike the neighbouring string
         * fields.
         */
        private String sexCode;
        private long birthdaydate;
        private String school = "";
        private String educertno = "";
        private String zipCode = "";
        private String email = "";
        private String address = "";
        private String workuniteconomytypeCode = "";
        private String administrativedutyCode = "";
        private String mobile = "";
        private String tel = "";
        private String exceptional = "";
        private long qualificationsgetdate;
        private String emergencyContact = "";
        private String emergencyTel = "";
        private String politicalfaceCode = "";
        /**
         * isatwork is held as a String, not a boolean, so its values are whatever text the
         * producer sends and must be compared as text.
         */
        private String isatwork = "";
        private String personOrig = "";
        private String areaCode = "";
        private long technicaldutyhiredate;//聘任时间
        private String degreeCode = "";//学位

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

        public String getCredentialstypeCode() {
            return credentialstypeCode;
        }

        public void setCredentialstypeCode(String credentialstypeCode) {
            this.credentialstypeCode = credentialstypeCode;
        }

        public String getCredentialsno() {
            return credentialsno;
        }

        public void setCredentialsno(String credentialsno) {
            this.credentialsno = credentialsno;
        }

        public String getQualificationsstyleCode() {
            return qualificationsstyleCode;
        }

        public void setQualificationsstyleCode(String qualificationsstyleCode) {
            this.qualificationsstyleCode = qualificationsstyleCode;
        }

        public String getQualificationslevelCode() {
            return qualificationslevelCode;
        }

        public void setQualificationslevelCode(String qualificationslevelCode) {
            this.qualificationslevelCode = qualificationslevelCode;
        }

        public String getCultureCode() {
            return cultureCode;
        }

        public void setCultureCode(String cultureCode) {
            this.cultureCode = cultureCode;
        }

        public String getCultureLevel() {
            return cultureLevel;
        }

        public void setCultureLevel(String cultureLevel) {
            this.cultureLevel = cultureLevel;
        }

        /**
         * Returns the raw long with no conversion; any formatting is left to callers.
         */
        public long getAccountstartdate() {
            return accountstartdate;
        }

        public void setAccountstartdate(long accountstartdate) {
            this.accountstartdate = accountstartdate;
        }

        public long getGraduatedate() {
            return graduatedate;
        }

        public void setGraduatedate(long graduatedate) {
            this.graduatedate = graduatedate;
        }

        public String getNationCode() {
            return nationCode;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public String getProfessionCode() {
            return professionCode;
        }

        public void setProfessionCode(String professionCode) {
            this.professionCode = professionCode;
        }

        public String getWorkunitname() {
            return workunitname;
        }

        public void setWorkunitname(String workunitname) {
            this.workunitname = workunitname;
        }

        public String getWorkunitAddress() {
            return workunitAddress;
        }

        public void setWorkunitAddress(String workunitAddress) {
            this.workunitAddress = workunitAddress;
        }

        /**
         * May return null, since sexCode has no default; comparisons should handle that case.
         */
        public String getSexCode() {
            return sexCode;
        }

        public void setSexCode(String sexCode) {
            this.sexCode = sexCode;
        }

        public long getBirthdaydate() {
            return birthdaydate;
        }

        public void setBirthdaydate(long birthdaydate) {
            this.birthdaydate = birthdaydate;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getEducertno() {
            return educertno;
        }

        public void setEducertno(String educertno) {
            this.educertno = educertno;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorkuniteconomytypeCode() {
            return workuniteconomytypeCode;
        }

        public void setWorkuniteconomytypeCode(String workuniteconomytypeCode) {
            this.workuniteconomytypeCode = workuniteconomytypeCode;
        }

        public String getAdministrativedutyCode() {
            return administrativedutyCode;
        }

        public void setAdministrativedutyCode(String administrativedutyCode) {
            this.administrativedutyCode = administrativedutyCode;
        }

        /**
         * Returns the stored text with no format check on it.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getExceptional() {
            return exceptional;
        }

        public void setExceptional(String exceptional) {
            this.exceptional = exceptional;
        }

        public long getQualificationsgetdate() {
            return qualificationsgetdate;
        }

        public void setQualificationsgetdate(long qualificationsgetdate) {
            this.qualificationsgetdate = qualificationsgetdate;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getEmergencyTel() {
            return emergencyTel;
        }

        public void setEmergencyTel(String emergencyTel) {
            this.emergencyTel = emergencyTel;
        }

        public String getPoliticalfaceCode() {
            return politicalfaceCode;
        }

        public void setPoliticalfaceCode(String politicalfaceCode) {
            this.politicalfaceCode = politicalfaceCode;
        }

        public String getIsatwork() {
            return isatwork;
        }

        public void setIsatwork(String isatwork) {
            this.isatwork = isatwork;
        }

        public String getPersonOrig() {
            return personOrig;
        }

        public void setPersonOrig(String personOrig) {
            this.personOrig = personOrig;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        /**
         * Returns 0 when never set, the same as the other long getters.
         */
        public long getTechnicaldutyhiredate() {
            return technicaldutyhiredate;
        }

        public void setTechnicaldutyhiredate(long technicaldutyhiredate) {
            this.technicaldutyhiredate = technicaldutyhiredate;
        }

        public String getDegreeCode() {
            return degreeCode;
        }

        /**
         * Storing null here replaces the "" default, after which getDegreeCode() returns null.
         */
        public void setDegreeCode(String degreeCode) {
            this.degreeCode = degreeCode;
        }

    }
}
