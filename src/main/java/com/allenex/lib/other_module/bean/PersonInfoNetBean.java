/*
 * Holds the data part of the response to PersonInfoApiService.personInfoNet, which wraps it in
 * BaseBean. The outer class carries two int values and a reference to one MPersoninfoEntity. The
 * nested entity carries a long flat record of strings, ints and longs. Neither class contains
 * logic: each field is set and read only through its own setter and getter, with no checks, copies
 * or conversions, so whatever is put in comes back out unchanged.
 */
package com.allenex.lib.other_module.bean;

/**
 * The entity is a separate object reached only through getMPersoninfo, and it stays null until
 * setMPersoninfo is called.
 */
public class PersonInfoNetBean {

    /**
     * Both ints default to 0, so a bean that never received them reads 0, and that cannot be told
     * apart from a real 0.
     */
    private int personInfoType;
    private int personInfoId;
    /**
     * The field starts with a lowercase m, while its accessors are setMPersoninfo and
     * getMPersoninfo with a capital M; any code that matches accessors or fields by name has to
     * use these exact spellings.
     */
    private MPersoninfoEntity mPersoninfo;

    public void setPersonInfoType(int personInfoType) {
        this.personInfoType = personInfoType;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    /**
     * Stores the reference as given, so later changes made through the entity's own setters show
     * through this bean; passing null clears it.
     */
    public void setMPersoninfo(MPersoninfoEntity mPersoninfo) {
        this.mPersoninfo = mPersoninfo;
    }

    public int getPersonInfoType() {
        return personInfoType;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    /**
     * Returns the stored reference itself, or null if none was set, so callers need a null check
     * before reading the entity's fields.
     */
    public MPersoninfoEntity getMPersoninfo() {
        return mPersoninfo;
    }

    /**
     * Being static, the entity can be created on its own, without an outer PersonInfoNetBean, and
     * attached later with setMPersoninfo.
     */
    public static class MPersoninfoEntity {

        /**
         * String fields stay null until their setters run; the entity never substitutes empty
         * strings or defaults, so readers must handle null for any of them.
         */
        private String name;
        private String sexName;
        private String credentialstypeName;
        private String credentialsno;
        /**
         * Fields whose names end in date are kept as plain longs, with no unit or conversion in
         * this code; an unset one reads 0.
         */
        private long birthdaydate;
        private String nationName;
        private String politicalfaceName;
        private String countryName;
        private long accountstartdate;
        private String areaName;
        private String mobile;
        private String email;
        /**
         * This group and the job-prefixed group starting at jobcultureName have matching names but
         * are separate fields; setting one never changes the other.
         */
        private String cultureName;
        private String degreeName;
        private String school;
        private String professionName;
        private long graduatedate;
        private String educertno;
        private String jobcultureName;
        private String jobdegreeName;
        private String jobschool;
        private String jobprofessionName;
        private long jobgraduatedate;
        private String jobeducertno;
        /**
         * isatwork and the iscpa, iscta and iscpv fields are ints, not booleans; the code gives no
         * meaning to particular values, and an unset one reads 0.
         */
        private int isatwork;
        /**
         * workunitcode and workunitname are independent strings, and nothing keeps them consistent
         * with each other.
         */
        private String workunitcode;
        private String workunitname;
        private long workunitstartdate;
        /**
         * enddate, like workunitstartdate, is a bare long, and nothing checks that it comes after
         * the start value.
         */
        private long enddate;
        private String workuniteconomytypeName;
        private String phone;
        private String administrativedutyName;
        private String accountpostName;
        private String address;
        /**
         * The qualifications fields are independent of each other; any subset may be set while the
         * rest stay null or 0.
         */
        private String qualificationstypeName;
        private String qualificationslevelName;
        private long qualificationsgetdate;
        private String qualificationsgetmodeName;
        private String qualificationsfileno;
        private String technicaldutyName;
        private long technicaldutyhiredate;
        /**
         * Each flag is paired by name with a number string (iscpa with cpano, iscta with ctano,
         * iscpv with cpvno), but the code does not tie them together: a number can be set while
         * its flag is 0, and the reverse.
         */
        private int iscpa;
        private String cpano;
        private int iscta;
        private String ctano;
        private int iscpv;
        private String cpvno;
        /**
         * The field starts with a lowercase p followed by a capital A, while its accessors are
         * setPAbacuslevelName and getPAbacuslevelName; name-based matching of this property must
         * follow those exact forms.
         */
        private String pAbacuslevelName;
        private String abacusno;

        /**
         * Every setter below just assigns its argument, with no validation, trimming or null
         * check, and returns void, so calls cannot be chained.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public void setCredentialstypeName(String credentialstypeName) {
            this.credentialstypeName = credentialstypeName;
        }

        public void setCredentialsno(String credentialsno) {
            this.credentialsno = credentialsno;
        }

        /**
         * Takes a primitive long, so a missing value cannot be passed as null, and callers have to
         * pick a number such as 0.
         */
        public void setBirthdaydate(long birthdaydate) {
            this.birthdaydate = birthdaydate;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        public void setPoliticalfaceName(String politicalfaceName) {
            this.politicalfaceName = politicalfaceName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setAccountstartdate(long accountstartdate) {
            this.accountstartdate = accountstartdate;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setCultureName(String cultureName) {
            this.cultureName = cultureName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setGraduatedate(long graduatedate) {
            this.graduatedate = graduatedate;
        }

        public void setEducertno(String educertno) {
            this.educertno = educertno;
        }

        public void setJobcultureName(String jobcultureName) {
            this.jobcultureName = jobcultureName;
        }

        public void setJobdegreeName(String jobdegreeName) {
            this.jobdegreeName = jobdegreeName;
        }

        public void setJobschool(String jobschool) {
            this.jobschool = jobschool;
        }

        public void setJobprofessionName(String jobprofessionName) {
            this.jobprofessionName = jobprofessionName;
        }

        public void setJobgraduatedate(long jobgraduatedate) {
            this.jobgraduatedate = jobgraduatedate;
        }

        public void setJobeducertno(String jobeducertno) {
            this.jobeducertno = jobeducertno;
        }

        /**
         * Any int is accepted; nothing restricts it to particular flag values.
         */
        public void setIsatwork(int isatwork) {
            this.isatwork = isatwork;
        }

        public void setWorkunitcode(String workunitcode) {
            this.workunitcode = workunitcode;
        }

        public void setWorkunitname(String workunitname) {
            this.workunitname = workunitname;
        }

        public void setWorkunitstartdate(long workunitstartdate) {
            this.workunitstartdate = workunitstartdate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public void setWorkuniteconomytypeName(String workuniteconomytypeName) {
            this.workuniteconomytypeName = workuniteconomytypeName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAdministrativedutyName(String administrativedutyName) {
            this.administrativedutyName = administrativedutyName;
        }

        public void setAccountpostName(String accountpostName) {
            this.accountpostName = accountpostName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setQualificationstypeName(String qualificationstypeName) {
            this.qualificationstypeName = qualificationstypeName;
        }

        public void setQualificationslevelName(String qualificationslevelName) {
            this.qualificationslevelName = qualificationslevelName;
        }

        public void setQualificationsgetdate(long qualificationsgetdate) {
            this.qualificationsgetdate = qualificationsgetdate;
        }

        public void setQualificationsgetmodeName(String qualificationsgetmodeName) {
            this.qualificationsgetmodeName = qualificationsgetmodeName;
        }

        public void setQualificationsfileno(String qualificationsfileno) {
            this.qualificationsfileno = qualificationsfileno;
        }

        public void setTechnicaldutyName(String technicaldutyName) {
            this.technicaldutyName = technicaldutyName;
        }

        public void setTechnicaldutyhiredate(long technicaldutyhiredate) {
            this.technicaldutyhiredate = technicaldutyhiredate;
        }

        public void setIscpa(int iscpa) {
            this.iscpa = iscpa;
        }

        public void setCpano(String cpano) {
            this.cpano = cpano;
        }

        public void setIscta(int iscta) {
            this.iscta = iscta;
        }

        public void setCtano(String ctano) {
            this.ctano = ctano;
        }

        public void setIscpv(int iscpv) {
            this.iscpv = iscpv;
        }

        public void setCpvno(String cpvno) {
            this.cpvno = cpvno;
        }

        public void setPAbacuslevelName(String pAbacuslevelName) {
            this.pAbacuslevelName = pAbacuslevelName;
        }

        public void setAbacusno(String abacusno) {
            this.abacusno = abacusno;
        }

        /**
         * Every getter below returns the stored field directly: the value last set, or null or 0
         * if it was never set.
         */
        public String getName() {
            return name;
        }

        public String getSexName() {
            return sexName;
        }

        public String getCredentialstypeName() {
            return credentialstypeName;
        }

        public String getCredentialsno() {
            return credentialsno;
        }

        /**
         * Returns the raw long, leaving any formatting as a date to the caller.
         */
        public long getBirthdaydate() {
            return birthdaydate;
        }

        public String getNationName() {
            return nationName;
        }

        public String getPoliticalfaceName() {
            return politicalfaceName;
        }

        public String getCountryName() {
            return countryName;
        }

        public long getAccountstartdate() {
            return accountstartdate;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getCultureName() {
            return cultureName;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public String getSchool() {
            return school;
        }

        public String getProfessionName() {
            return professionName;
        }

        public long getGraduatedate() {
            return graduatedate;
        }

        public String getEducertno() {
            return educertno;
        }

        public String getJobcultureName() {
            return jobcultureName;
        }

        public String getJobdegreeName() {
            return jobdegreeName;
        }

        public String getJobschool() {
            return jobschool;
        }

        public String getJobprofessionName() {
            return jobprofessionName;
        }

        public long getJobgraduatedate() {
            return jobgraduatedate;
        }

        public String getJobeducertno() {
            return jobeducertno;
        }

        /**
         * Returns the raw int flag, leaving its interpretation to the caller.
         */
        public int getIsatwork() {
            return isatwork;
        }

        public String getWorkunitcode() {
            return workunitcode;
        }

        public String getWorkunitname() {
            return workunitname;
        }

        public long getWorkunitstartdate() {
            return workunitstartdate;
        }

        public long getEnddate() {
            return enddate;
        }

        public String getWorkuniteconomytypeName() {
            return workuniteconomytypeName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAdministrativedutyName() {
            return administrativedutyName;
        }

        public String getAccountpostName() {
            return accountpostName;
        }

        public String getAddress() {
            return address;
        }

        public String getQualificationstypeName() {
            return qualificationstypeName;
        }

        public String getQualificationslevelName() {
            return qualificationslevelName;
        }

        public long getQualificationsgetdate() {
            return qualificationsgetdate;
        }

        public String getQualificationsgetmodeName() {
            return qualificationsgetmodeName;
        }

        public String getQualificationsfileno() {
            return qualificationsfileno;
        }

        public String getTechnicaldutyName() {
            return technicaldutyName;
        }

        public long getTechnicaldutyhiredate() {
            return technicaldutyhiredate;
        }

        public int getIscpa() {
            return iscpa;
        }

        public String getCpano() {
            return cpano;
        }

        public int getIscta() {
            return iscta;
        }

        public String getCtano() {
            return ctano;
        }

        public int getIscpv() {
            return iscpv;
        }

        public String getCpvno() {
            return cpvno;
        }

        public String getPAbacuslevelName() {
            return pAbacuslevelName;
        }

        /**
         * All fields are private, so a new field is reachable only once a matching setter and
         * getter are added in this same style.
         */
        public String getAbacusno() {
            return abacusno;
        }
    }
}
