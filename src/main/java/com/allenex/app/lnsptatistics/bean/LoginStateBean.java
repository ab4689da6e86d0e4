/*
 * Holds a login-state result: an int type, several display strings for the outer bean, and a
 * nested static holder carrying a wide personal profile. The profile groups Code/Name string
 * pairs, long-valued date fields, int flags and file-path strings, and every accessor stores or
 * returns its field with no check or conversion. A caller reading the profile goes through
 * getMPersoninfoNetVo first, which returns null until setMPersoninfoNetVo has run. Only
 * isNotAllowChangeStartWorkTime has a field initializer; every other field starts at Java's
 * default.
 */
package com.allenex.app.lnsptatistics.bean;

public class LoginStateBean {

    /**
     * An unchecked int that reads 0 until setType is called, so this bean alone cannot tell a
     * stored 0 from an unset type.
     */
    private int type;
    /**
     * Holds the nested profile by reference and is null until setMPersoninfoNetVo runs; callers
     * that read profile fields need a null check on getMPersoninfoNetVo first.
     */
    private MPersoninfoNetVoBean mPersoninfoNetVo;
    private String message;
    /**
     * Kept apart from message, so a message and a reject message can be held at once; both are
     * null until set, and neither setter touches the other.
     */
    private String rejectMessage;
    /**
     * The outer areaPhone and areaName are separate from the nested profile's phone, areaCode and
     * areaName; nothing links them, so setting one side leaves the other as it was.
     */
    private String areaPhone;
    private String areaName;
    /**
     * Shares its name with the nested profile's headFilePath but is a separate field; a caller
     * must read from the holder it filled, since neither value is copied to the other.
     */
    private String headFilePath;
    /**
     * Independent of the nested profile's name field in the same way, and null until setName is
     * called.
     */
    private String name;

    /**
     * Stores the reference as given and accepts null or an empty string without complaint.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the outer areaPhone, which is separate from the nested profile's phone.
     */
    public String getAreaPhone() {
        return areaPhone;
    }

    public void setAreaPhone(String areaPhone) {
        this.areaPhone = areaPhone;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Setting the outer name does not reach the nested profile's setName; each holder keeps its
     * own reference.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no reject message was stored, so display code should test for null before
     * using the string.
     */
    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    /**
     * Returns the very object passed to setMPersoninfoNetVo, so edits made through it change the
     * profile this bean holds.
     */
    public MPersoninfoNetVoBean getMPersoninfoNetVo() {
        return mPersoninfoNetVo;
    }

    /**
     * Accepts null, after which getMPersoninfoNetVo returns null again.
     */
    public void setMPersoninfoNetVo(MPersoninfoNetVoBean mPersoninfoNetVo) {
        this.mPersoninfoNetVo = mPersoninfoNetVo;
    }

    public String getHeadFilePath() {
        return headFilePath;
    }

    /**
     * Stores the outer head path only; the nested profile's headFilePath is set through its own
     * setter.
     */
    public void setHeadFilePath(String headFilePath) {
        this.headFilePath = headFilePath;
    }

    /**
     * Returns the raw int as stored, with no range check or mapping to names.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested, so an instance can be built and filled without an outer LoginStateBean. Most
     * attributes come as a Code string beside a Name string; the two are independent fields, so
     * changing a code does not refresh its name, and the caller must set both to keep them in
     * step.
     */
    public static class MPersoninfoNetVoBean {

        /**
         * Every String field below starts as null and every long or int field as 0, except
         * isNotAllowChangeStartWorkTime, which starts at 1.
         */
        private String name;
        private String credentialstypeCode;
        private String credentialstypeName;
        private String credentialsno;
        private String email;
        private String mobile;
        private String nationCode;
        private String nationName;
        /**
         * Unlike the other Code fields, sexCode is an int, so an unset value reads 0 rather than
         * null while sexName stays null.
         */
        private int sexCode;
        private String sexName;
        /**
         * Fields with date in their names, such as birthdaydate, accountstartdate and hireDate,
         * are raw longs; nothing here converts units or time zones, and an unset one reads 0.
         */
        private long birthdaydate;
        private String countryCode;
        private String countryName;
        private String politicalfaceCode;
        private String politicalfaceName;
        private long accountstartdate;
        /**
         * An int rather than a boolean, so any int is stored as given and an unset value reads 0.
         */
        private int isatwork;
        /**
         * This pair ends in lowercase code and name, so its accessors are getWorkunitcode and
         * getWorkunitname rather than the Code/Name spelling most other pairs use.
         */
        private String workunitcode;
        private String workunitname;
        private long hireDate;
        private String areacityCode;
        private String areacityName;
        private String areacountyCode;
        private String areacountyName;
        private String address;
        /**
         * workuniteconomytypeCode and its Name follow the usual Code/Name pairing; storing one
         * leaves the other unchanged.
         */
        private String workuniteconomytypeCode;
        private String workuniteconomytypeName;
        private String areaCode;
        private String areaName;
        /**
         * phone is kept apart from mobile above and from the outer areaPhone; each is stored
         * independently.
         */
        private String phone;
        private String accountpostCode;
        private String accountpostName;
        private String administrativedutyCode;
        private String administrativedutyName;
        /**
         * This block of culture, degree, school, profession, graduatedate and educertno fields is
         * mirrored by the job-prefixed block below; the two sets share no storage, so filling one
         * leaves the other at its defaults.
         */
        private String cultureCode;
        private String cultureName;
        private String degreeCode;
        private String degreeName;
        private String school;
        private String professionCode;
        private String professionName;
        private long graduatedate;
        private String educertno;
        /**
         * Second set matching the block above field for field, including a long jobgraduatedate
         * that reads 0 when unset.
         */
        private String jobcultureCode;
        private String jobcultureName;
        private String jobdegreeCode;
        private String jobdegreeName;
        private String jobschool;
        private String jobprofessionCode;
        private String jobprofessionName;
        private long jobgraduatedate;
        private String jobeducertno;
        /**
         * Three Code/Name pairs for qualifications follow, then a long qualificationsgetdate and a
         * qualificationsfileno string, each set separately.
         */
        private String qualificationslevelCode;
        private String qualificationslevelName;
        private String qualificationstypeCode;
        private String qualificationstypeName;
        private String qualificationsgetmodeCode;
        private String qualificationsgetmodeName;
        private long qualificationsgetdate;
        private String qualificationsfileno;
        /**
         * technicaldutyhiredate, like the other long fields, reads 0 until set, so a 0 here cannot
         * be told apart from an unset date.
         */
        private String technicaldutyCode;
        private String technicaldutyName;
        private long technicaldutyhiredate;
        /**
         * Because the field begins with a lowercase p before an uppercase letter, its accessors
         * are spelled getPAbacuslevelCode and setPAbacuslevelCode; the same holds for
         * pAbacuslevelName and pQualificationslevelFilepath.
         */
        private String pAbacuslevelCode;
        private String pAbacuslevelName;
        private String abacusno;
        /**
         * iscpa, iscta and iscpv are ints, not booleans; their setters accept any int, and an
         * unset value reads 0.
         */
        private int iscpa;
        private int iscta;
        private int iscpv;
        /**
         * The path fields from here to identityPath are plain strings; the bean does not check
         * that a path exists or is well formed, and each is null until set.
         */
        private String headFilePath;
        private String papersImgFilePath;
        private String handIdCardFilePath;
        private String professionFilepath;
        private String jobprofessionFilepath;
        private String workunitFilepath;
        private String pQualificationslevelFilepath;
        private String businessLicensePath;
        private String infoBasicMsgFilePath;
        private String identityPath;
        /**
         * The only field with an initializer: a new instance reads 1 here while every other int
         * field reads 0, so code that wants 0 must call the setter explicitly.
         */
        private int isNotAllowChangeStartWorkTime = 1;
        /**
         * Named getWay, so its accessors become setGetWay and getGetWay.
         */
        private int getWay;
        /**
         * rejectNo lives in the nested profile while rejectMessage lives in the outer bean; the
         * two are not linked.
         */
        private String rejectNo;

        public void setGetWay(int getWay) {
            this.getWay = getWay;
        }

        /**
         * Returns 0 on a fresh instance, since getWay has no initializer.
         */
        public int getGetWay() {
            return getWay;
        }

        public String getBusinessLicensePath() {
            return businessLicensePath;
        }

        public void setBusinessLicensePath(String businessLicensePath) {
            this.businessLicensePath = businessLicensePath;
        }

        public String getInfoBasicMsgFilePath() {
            return infoBasicMsgFilePath;
        }

        public void setInfoBasicMsgFilePath(String infoBasicMsgFilePath) {
            this.infoBasicMsgFilePath = infoBasicMsgFilePath;
        }

        public String getIdentityPath() {
            return identityPath;
        }

        public void setIdentityPath(String identityPath) {
            this.identityPath = identityPath;
        }

        /**
         * On a fresh instance this returns 1, not 0, because of the field initializer above.
         */
        public int getIsNotAllowChangeStartWorkTime() {
            return isNotAllowChangeStartWorkTime;
        }

        /**
         * Overwrites the default of 1 with any int given; the class has no reset method, so
         * restoring the default means passing 1 again.
         */
        public void setIsNotAllowChangeStartWorkTime(int isNotAllowChangeStartWorkTime) {
            this.isNotAllowChangeStartWorkTime = isNotAllowChangeStartWorkTime;
        }

        public String getRejectNo() {
            return rejectNo;
        }

        public void setRejectNo(String rejectNo) {
            this.rejectNo = rejectNo;
        }

        /**
         * Returns the profile's own name, separate from the outer bean's name.
         */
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

        public String getCredentialstypeName() {
            return credentialstypeName;
        }

        public void setCredentialstypeName(String credentialstypeName) {
            this.credentialstypeName = credentialstypeName;
        }

        /**
         * credentialsno holds the number as a String, so leading zeros and letters survive;
         * credentialstypeCode and credentialstypeName describe it in separate fields.
         */
        public String getCredentialsno() {
            return credentialsno;
        }

        public void setCredentialsno(String credentialsno) {
            this.credentialsno = credentialsno;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNationCode() {
            return nationCode;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public String getNationName() {
            return nationName;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        /**
         * Returns 0 when no sex code was stored, which a caller cannot tell apart from a stored 0.
         */
        public int getSexCode() {
            return sexCode;
        }

        public void setSexCode(int sexCode) {
            this.sexCode = sexCode;
        }

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        /**
         * Returns the raw long with no conversion, or 0 when never set.
         */
        public long getBirthdaydate() {
            return birthdaydate;
        }

        public void setBirthdaydate(long birthdaydate) {
            this.birthdaydate = birthdaydate;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPoliticalfaceCode() {
            return politicalfaceCode;
        }

        public void setPoliticalfaceCode(String politicalfaceCode) {
            this.politicalfaceCode = politicalfaceCode;
        }

        public String getPoliticalfaceName() {
            return politicalfaceName;
        }

        public void setPoliticalfaceName(String politicalfaceName) {
            this.politicalfaceName = politicalfaceName;
        }

        public long getAccountstartdate() {
            return accountstartdate;
        }

        public void setAccountstartdate(long accountstartdate) {
            this.accountstartdate = accountstartdate;
        }

        /**
         * Returns whatever int was stored; no check limits it to 0 or 1.
         */
        public int getIsatwork() {
            return isatwork;
        }

        public void setIsatwork(int isatwork) {
            this.isatwork = isatwork;
        }

        public String getWorkunitcode() {
            return workunitcode;
        }

        public void setWorkunitcode(String workunitcode) {
            this.workunitcode = workunitcode;
        }

        public String getWorkunitname() {
            return workunitname;
        }

        public void setWorkunitname(String workunitname) {
            this.workunitname = workunitname;
        }

        /**
         * hireDate uses camel case, unlike the lowercase birthdaydate and accountstartdate, so its
         * accessors are getHireDate and setHireDate.
         */
        public long getHireDate() {
            return hireDate;
        }

        public void setHireDate(long hireDate) {
            this.hireDate = hireDate;
        }

        public String getAreacityCode() {
            return areacityCode;
        }

        public void setAreacityCode(String areacityCode) {
            this.areacityCode = areacityCode;
        }

        public String getAreacityName() {
            return areacityName;
        }

        public void setAreacityName(String areacityName) {
            this.areacityName = areacityName;
        }

        public String getAreacountyCode() {
            return areacountyCode;
        }

        public void setAreacountyCode(String areacountyCode) {
            this.areacountyCode = areacountyCode;
        }

        public String getAreacountyName() {
            return areacountyName;
        }

        public void setAreacountyName(String areacountyName) {
            this.areacountyName = areacountyName;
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

        public String getWorkuniteconomytypeName() {
            return workuniteconomytypeName;
        }

        public void setWorkuniteconomytypeName(String workuniteconomytypeName) {
            this.workuniteconomytypeName = workuniteconomytypeName;
        }

        /**
         * Returns the profile's areaCode as a String; MainRedPointBean keeps its areaCode as an
         * int, so passing one to the other needs a conversion.
         */
        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        /**
         * Returns the profile's areaName, which can differ from the outer bean's areaName because
         * the two are set separately.
         */
        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAccountpostCode() {
            return accountpostCode;
        }

        public void setAccountpostCode(String accountpostCode) {
            this.accountpostCode = accountpostCode;
        }

        public String getAccountpostName() {
            return accountpostName;
        }

        public void setAccountpostName(String accountpostName) {
            this.accountpostName = accountpostName;
        }

        public String getAdministrativedutyCode() {
            return administrativedutyCode;
        }

        public void setAdministrativedutyCode(String administrativedutyCode) {
            this.administrativedutyCode = administrativedutyCode;
        }

        public String getAdministrativedutyName() {
            return administrativedutyName;
        }

        public void setAdministrativedutyName(String administrativedutyName) {
            this.administrativedutyName = administrativedutyName;
        }

        public String getCultureCode() {
            return cultureCode;
        }

        public void setCultureCode(String cultureCode) {
            this.cultureCode = cultureCode;
        }

        public String getCultureName() {
            return cultureName;
        }

        public void setCultureName(String cultureName) {
            this.cultureName = cultureName;
        }

        public String getDegreeCode() {
            return degreeCode;
        }

        public void setDegreeCode(String degreeCode) {
            this.degreeCode = degreeCode;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getProfessionCode() {
            return professionCode;
        }

        public void setProfessionCode(String professionCode) {
            this.professionCode = professionCode;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public long getGraduatedate() {
            return graduatedate;
        }

        public void setGraduatedate(long graduatedate) {
            this.graduatedate = graduatedate;
        }

        public String getEducertno() {
            return educertno;
        }

        public void setEducertno(String educertno) {
            this.educertno = educertno;
        }

        public String getJobcultureCode() {
            return jobcultureCode;
        }

        public void setJobcultureCode(String jobcultureCode) {
            this.jobcultureCode = jobcultureCode;
        }

        public String getJobcultureName() {
            return jobcultureName;
        }

        public void setJobcultureName(String jobcultureName) {
            this.jobcultureName = jobcultureName;
        }

        public String getJobdegreeCode() {
            return jobdegreeCode;
        }

        public void setJobdegreeCode(String jobdegreeCode) {
            this.jobdegreeCode = jobdegreeCode;
        }

        public String getJobdegreeName() {
            return jobdegreeName;
        }

        public void setJobdegreeName(String jobdegreeName) {
            this.jobdegreeName = jobdegreeName;
        }

        public String getJobschool() {
            return jobschool;
        }

        public void setJobschool(String jobschool) {
            this.jobschool = jobschool;
        }

        public String getJobprofessionCode() {
            return jobprofessionCode;
        }

        public void setJobprofessionCode(String jobprofessionCode) {
            this.jobprofessionCode = jobprofessionCode;
        }

        public String getJobprofessionName() {
            return jobprofessionName;
        }

        public void setJobprofessionName(String jobprofessionName) {
            this.jobprofessionName = jobprofessionName;
        }

        public long getJobgraduatedate() {
            return jobgraduatedate;
        }

        public void setJobgraduatedate(long jobgraduatedate) {
            this.jobgraduatedate = jobgraduatedate;
        }

        public String getJobeducertno() {
            return jobeducertno;
        }

        public void setJobeducertno(String jobeducertno) {
            this.jobeducertno = jobeducertno;
        }

        public String getQualificationslevelCode() {
            return qualificationslevelCode;
        }

        public void setQualificationslevelCode(String qualificationslevelCode) {
            this.qualificationslevelCode = qualificationslevelCode;
        }

        public String getQualificationslevelName() {
            return qualificationslevelName;
        }

        public void setQualificationslevelName(String qualificationslevelName) {
            this.qualificationslevelName = qualificationslevelName;
        }

        public String getQualificationstypeCode() {
            return qualificationstypeCode;
        }

        public void setQualificationstypeCode(String qualificationstypeCode) {
            this.qualificationstypeCode = qualificationstypeCode;
        }

        public String getQualificationstypeName() {
            return qualificationstypeName;
        }

        public void setQualificationstypeName(String qualificationstypeName) {
            this.qualificationstypeName = qualificationstypeName;
        }

        public String getQualificationsgetmodeCode() {
            return qualificationsgetmodeCode;
        }

        public void setQualificationsgetmodeCode(String qualificationsgetmodeCode) {
            this.qualificationsgetmodeCode = qualificationsgetmodeCode;
        }

        public String getQualificationsgetmodeName() {
            return qualificationsgetmodeName;
        }

        public void setQualificationsgetmodeName(String qualificationsgetmodeName) {
            this.qualificationsgetmodeName = qualificationsgetmodeName;
        }

        /**
         * Returns the raw long from qualificationsgetdate, or 0 if it was never set.
         */
        public long getQualificationsgetdate() {
            return qualificationsgetdate;
        }

        public void setQualificationsgetdate(long qualificationsgetdate) {
            this.qualificationsgetdate = qualificationsgetdate;
        }

        public String getQualificationsfileno() {
            return qualificationsfileno;
        }

        public void setQualificationsfileno(String qualificationsfileno) {
            this.qualificationsfileno = qualificationsfileno;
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

        public long getTechnicaldutyhiredate() {
            return technicaldutyhiredate;
        }

        public void setTechnicaldutyhiredate(long technicaldutyhiredate) {
            this.technicaldutyhiredate = technicaldutyhiredate;
        }

        public String getPAbacuslevelCode() {
            return pAbacuslevelCode;
        }

        public void setPAbacuslevelCode(String pAbacuslevelCode) {
            this.pAbacuslevelCode = pAbacuslevelCode;
        }

        public String getPAbacuslevelName() {
            return pAbacuslevelName;
        }

        public void setPAbacuslevelName(String pAbacuslevelName) {
            this.pAbacuslevelName = pAbacuslevelName;
        }

        public String getAbacusno() {
            return abacusno;
        }

        public void setAbacusno(String abacusno) {
            this.abacusno = abacusno;
        }

        /**
         * Returns the stored int for iscpa unchanged; how nonzero values are read is left to the
         * caller.
         */
        public int getIscpa() {
            return iscpa;
        }

        public void setIscpa(int iscpa) {
            this.iscpa = iscpa;
        }

        public int getIscta() {
            return iscta;
        }

        public void setIscta(int iscta) {
            this.iscta = iscta;
        }

        public int getIscpv() {
            return iscpv;
        }

        public void setIscpv(int iscpv) {
            this.iscpv = iscpv;
        }

        /**
         * Returns the nested profile's own headFilePath, not the outer LoginStateBean's field of
         * the same name.
         */
        public String getHeadFilePath() {
            return headFilePath;
        }

        public void setHeadFilePath(String headFilePath) {
            this.headFilePath = headFilePath;
        }

        public String getPapersImgFilePath() {
            return papersImgFilePath;
        }

        public void setPapersImgFilePath(String papersImgFilePath) {
            this.papersImgFilePath = papersImgFilePath;
        }

        public String getHandIdCardFilePath() {
            return handIdCardFilePath;
        }

        /**
         * Stores the path string as given; an empty string and null are both accepted and kept
         * distinct.
         */
        public void setHandIdCardFilePath(String handIdCardFilePath) {
            this.handIdCardFilePath = handIdCardFilePath;
        }

        public String getProfessionFilepath() {
            return professionFilepath;
        }

        public void setProfessionFilepath(String professionFilepath) {
            this.professionFilepath = professionFilepath;
        }

        public String getJobprofessionFilepath() {
            return jobprofessionFilepath;
        }

        public void setJobprofessionFilepath(String jobprofessionFilepath) {
            this.jobprofessionFilepath = jobprofessionFilepath;
        }

        public String getWorkunitFilepath() {
            return workunitFilepath;
        }

        public void setWorkunitFilepath(String workunitFilepath) {
            this.workunitFilepath = workunitFilepath;
        }

        /**
         * Accessor pair for pQualificationslevelFilepath, the last path field; like the others it
         * stores and returns the string unchanged.
         */
        public String getPQualificationslevelFilepath() {
            return pQualificationslevelFilepath;
        }

        public void setPQualificationslevelFilepath(String pQualificationslevelFilepath) {
            this.pQualificationslevelFilepath = pQualificationslevelFilepath;
        }
    }
}
