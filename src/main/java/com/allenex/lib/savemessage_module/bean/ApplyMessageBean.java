/*
 * Carries the data for an application form as one serializable object. It holds a nested
 * BmInfoBean with a candidate's entered values, plus many lists of code/name Bean pairs. CitysBean
 * and its inner CountrysBean form a two-level tree whose lower level again holds Bean lists. All
 * state is plain fields behind getters and setters. No call order is required, and no input is
 * checked or converted.
 */
package com.allenex.lib.savemessage_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type implements Serializable because Java serialization writes bmInfo and each list
 * element along with this object; a member type without it would make writing fail with
 * NotSerializableException. There is no explicit serialVersionUID, so Java derives one from the
 * class shape, and adding, removing or retyping a field changes it, which stops older serialized
 * copies from reading back.
 */
public class ApplyMessageBean implements Serializable {

    /**
     * Null until setBmInfo runs, since nothing here builds a default; getBmInfo on a fresh object
     * returns null rather than an empty BmInfoBean.
     */
    private BmInfoBean bmInfo;
    /**
     * Each list field starts null and is stored and returned by reference: the setter keeps the
     * caller's list object, so later changes to that list show through the getter and the reverse.
     */
    private List<Bean> pAdministrativeduties;
    private List<Bean> pCultures;
    private List<Bean> pSexes;
    private List<Bean> pPoliticalfaces;
    private List<Bean> pProfessions;
    /**
     * cultureLevels has no p prefix and its accessors are getCultureLevels and setCultureLevels;
     * it is a separate list from pCultures, and setting one leaves the other unchanged.
     */
    private List<Bean> cultureLevels;
    //证书类型
    private List<Bean> pCredentialstypes;
    //专业技术资格等级
    private List<Bean> pQualificationslevels;
    //单位经济类型
    private List<Bean> pWorkuniteconomytypes;
    private List<Bean> pNations;
    //是否紧急人员
    private int emergency = 1;
    //注册信息
    private String registerInfo;

    /**
     * Keeps the given BmInfoBean itself, so edits made through the returned object later change
     * what this bean holds.
     */
    public void setBmInfo(BmInfoBean bmInfo) {
        this.bmInfo = bmInfo;
    }

    public BmInfoBean getBmInfo() {
        return bmInfo;
    }

    public void setpAdministrativeduties(List<Bean> pAdministrativeduties) {
        this.pAdministrativeduties = pAdministrativeduties;
    }

    public List<Bean> getpAdministrativeduties() {
        return pAdministrativeduties;
    }

    public void setpCultures(List<Bean> pCultures) {
        this.pCultures = pCultures;
    }

    public List<Bean> getpCultures() {
        return pCultures;
    }


    /**
     * Returns 1 unless setEmergency was called, because the field starts at 1 rather than the int
     * default 0; setEmergency keeps any int, with no range check.
     */
    public int getEmergency() {
        return emergency;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    /**
     * Null until set, unlike the String fields of BmInfoBean, which start as empty strings.
     */
    public String getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(String registerInfo) {
        this.registerInfo = registerInfo;
    }

    public List<Bean> getpSexes() {
        return pSexes;
    }

    public void setpSexes(List<Bean> pSexes) {
        this.pSexes = pSexes;
    }

    public List<Bean> getpPoliticalfaces() {
        return pPoliticalfaces;
    }

    public void setpPoliticalfaces(List<Bean> pPoliticalfaces) {
        this.pPoliticalfaces = pPoliticalfaces;
    }

    public List<Bean> getpProfessions() {
        return pProfessions;
    }

    public void setpProfessions(List<Bean> pProfessions) {
        this.pProfessions = pProfessions;
    }

    public List<Bean> getCultureLevels() {
        return cultureLevels;
    }

    public void setCultureLevels(List<Bean> cultureLevels) {
        this.cultureLevels = cultureLevels;
    }

    public List<Bean> getpQualificationslevels() {
        return pQualificationslevels;
    }

    public void setpQualificationslevels(List<Bean> pQualificationslevels) {
        this.pQualificationslevels = pQualificationslevels;
    }

    public List<Bean> getpCredentialstypes() {
        return pCredentialstypes;
    }

    public void setpCredentialstypes(List<Bean> pCredentialstypes) {
        this.pCredentialstypes = pCredentialstypes;
    }

    public List<Bean> getpNations() {
        return pNations;
    }

    public void setpNations(List<Bean> pNations) {
        this.pNations = pNations;
    }

    public List<Bean> getpWorkuniteconomytypes() {
        return pWorkuniteconomytypes;
    }

    public void setpWorkuniteconomytypes(List<Bean> pWorkuniteconomytypes) {
        this.pWorkuniteconomytypes = pWorkuniteconomytypes;
    }

    /**
     * Covers the eight option lists named below plus emergency and registerInfo, but not bmInfo,
     * pAdministrativeduties or pCultures, so candidate details never appear in this text. A fresh
     * object prints every list as null, then emergency=1 and registerInfo='null', because
     * concatenating a null String yields the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "ApplyMessageBean{" +
                "pSexes=" + pSexes +
                ", pPoliticalfaces=" + pPoliticalfaces +
                ", pProfessions=" + pProfessions +
                ", cultureLevels=" + cultureLevels +
                ", pQualificationslevels=" + pQualificationslevels +
                ", pCredentialstypes=" + pCredentialstypes +
                ", pNations=" + pNations +
                ", pWorkuniteconomytypes=" + pWorkuniteconomytypes +
                ", emergency=" + emergency +
                ", registerInfo='" + registerInfo + '\'' +
                '}';
    }

    //考生信息
    public static class BmInfoBean implements Serializable {

        /**
         * id is an int that starts at 0. The String fields from name onward start as empty
         * strings, so their getters return "" rather than null before any setter runs. Setters
         * accept any value, including null, with no checks.
         */
        private int id;
        private String name = "";
        private String credentialstypeCode = "";
        private String credentialsno = "";
        private String qualificationsstyleCode = "";
        private String qualificationslevelCode = "";
        private String cultureCode = "";
        private String cultureLevel = "";
        /**
         * The long date fields (accountstartdate, graduatedate, birthdaydate,
         * qualificationsgetdate, technicaldutyhiredate) hold 0 until set; this class fixes no unit
         * or epoch for them and does no conversion.
         */
        private long accountstartdate;
        private long graduatedate;
        private String nationCode = "";
        private String professionCode = "";
        private String workunitname = "";

        /**
         * These accessors sit above the field they use; Java resolves fields across the whole
         * class body, so the order has no effect on behaviour.
         */
        public String getWorkunitAddress() {
            return workunitAddress;
        }

        public void setWorkunitAddress(String workunitAddress) {
            this.workunitAddress = workunitAddress;
        }

        private String workunitAddress = "";
        /**
         * sexCode is the one String in this class with no initializer, so getSexCode returns null,
         * not "", until setSexCode runs; code that calls methods on it without a null check can
         * throw where the other fields would not.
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
        private String isatwork = "";
        private String personOrig = "";
        private String areaCode = "";
        private long technicaldutyhiredate;
        private String degreeCode = "";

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

        public long getTechnicaldutyhiredate() {
            return technicaldutyhiredate;
        }

        public void setTechnicaldutyhiredate(long technicaldutyhiredate) {
            this.technicaldutyhiredate = technicaldutyhiredate;
        }

        public String getDegreeCode() {
            return degreeCode;
        }

        public void setDegreeCode(String degreeCode) {
            this.degreeCode = degreeCode;
        }
    }


    /**
     * A code and name pair used as the element type of each List<Bean> field in this file,
     * including CountrysBean.adminList.
     */
    public static class Bean implements Serializable {
        /**
         * Stores both values as given, without null or blank checks.
         */
        public Bean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
         * explicit empty constructor is what lets code create a Bean with no arguments and fill it
         * through setters; it leaves code and name null.
         */
        public Bean() {
        }

        private String code;
        private String name;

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

        /**
         * Quotes both values: new Bean("A1", "Alpha") prints Bean{code='A1', name='Alpha'}, and a
         * Bean built with no arguments prints Bean{code='null', name='null'}.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


    /**
     * Upper level of a two-level tree: citys holds CountrysBean children, whose adminList in turn
     * holds Bean pairs. isleaf and parentid are plain ints whose values this class never checks,
     * and id, isleaf and parentid start at 0.
     */
    public static class CitysBean implements Serializable {

        private int id;
        private String code;
        private String name;
        private int isleaf;
        private int parentid;
        /**
         * Here adminList is a String, while the field of the same name in CountrysBean is a
         * List<Bean>. The two cannot be assigned to each other when copying data between levels.
         */
        private String adminList;
        /**
         * Named citys but holds CountrysBean items; null until setCitys runs and kept by reference
         * like the lists above.
         */
        private List<CountrysBean> citys;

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

        public int getIsleaf() {
            return isleaf;
        }

        public void setIsleaf(int isleaf) {
            this.isleaf = isleaf;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getAdminList() {
            return adminList;
        }

        public void setAdminList(String adminList) {
            this.adminList = adminList;
        }

        public List<CountrysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CountrysBean> citys) {
            this.citys = citys;
        }

        /**
         * Builds its text recursively: citys is joined through List.toString, which calls
         * CountrysBean.toString on each child and, through it, Bean.toString on each adminList
         * entry, so a large tree gives one long string.
         */
        @Override
        public String toString() {
            return "CitysBean{" +
                    "id=" + id +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", isleaf=" + isleaf +
                    ", parentid=" + parentid +
                    ", adminList='" + adminList + '\'' +
                    ", citys=" + citys +
                    '}';
        }

        /**
         * Lower level of the tree, with the same id, code, name, isleaf and parentid fields as
         * CitysBean. It differs in that countrys is a String and adminList is a List<Bean>. The
         * field types are swapped relative to the upper level.
         */
        public static class CountrysBean implements Serializable {

            private int id;
            private String code;
            private String name;
            private int isleaf;
            private int parentid;
            /**
             * countrys is a single String, not a list; nothing here parses or splits it.
             */
            private String countrys;
            private List<Bean> adminList;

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

            public int getIsleaf() {
                return isleaf;
            }

            public void setIsleaf(int isleaf) {
                this.isleaf = isleaf;
            }

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            public String getCountrys() {
                return countrys;
            }

            public void setCountrys(String countrys) {
                this.countrys = countrys;
            }

            public List<Bean> getAdminList() {
                return adminList;
            }

            public void setAdminList(List<Bean> adminList) {
                this.adminList = adminList;
            }

            /**
             * A fresh CountrysBean prints CountrysBean{id=0, code='null', name='null', isleaf=0,
             * parentid=0, countrys='null', adminList=null}. The list is unquoted because it goes
             * through List.toString.
             */
            @Override
            public String toString() {
                return "CountrysBean{" +
                        "id=" + id +
                        ", code='" + code + '\'' +
                        ", name='" + name + '\'' +
                        ", isleaf=" + isleaf +
                        ", parentid=" + parentid +
                        ", countrys='" + countrys + '\'' +
                        ", adminList=" + adminList +
                        '}';
            }
        }

    }
}
