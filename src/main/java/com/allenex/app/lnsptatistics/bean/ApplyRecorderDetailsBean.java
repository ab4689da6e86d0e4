/*
 * Holds one application record as a tree of plain serializable data holders: a formatted detail
 * section, the application entry itself, and a detail section, each reached through its own getter
 * on the root. Both detail sections nest their own work-unit, education and qualification holders.
 * These repeat field names but are separate types, so an object from one tree cannot be assigned
 * into the other. No method here computes, checks or copies anything: every setter stores the
 * reference it is given and every getter hands back that same reference. Object fields that were
 * never set stay null, and numeric fields that were never set stay 0.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;

/**
 * Every type in this tree implements Serializable, which Java serialization needs because it walks
 * each non-transient field and throws NotSerializableException on any field whose type is not
 * serializable. No serialVersionUID is declared, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field therefore makes instances serialized earlier fail with
 * InvalidClassException when they are read back.
 */
public class ApplyRecorderDetailsBean implements Serializable {

    /**
     * Stays null until setFormateDetail is called, so readers must check for null before walking
     * into its nested holders.
     */
    private FormateDetailBean formateDetail;
    /**
     * Nothing in this class ties this entry to either detail section; they are three independent
     * references that the caller fills.
     */
    private MApplyBean mApply;
    /**
     * Has a different type from formateDetail even though the two share most field names, so
     * values move between them only by copying each field.
     */
    private DetailBean detail;

    public void setFormateDetail(FormateDetailBean formateDetail) {
        this.formateDetail = formateDetail;
    }

    public FormateDetailBean getFormateDetail() {
        return formateDetail;
    }

    /**
     * Under the JavaBeans naming rule, getMApply yields the property name "MApply", because a name
     * whose first two letters are both upper case is left as it is. The field, however, is named
     * "mApply". A tool that binds by fields and a tool that binds by accessors will look for
     * different keys, and renaming either side changes which key each one matches.
     */
    public MApplyBean getMApply() {
        return mApply;
    }

    public void setMApply(MApplyBean mApply) {
        this.mApply = mApply;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Declared static, so it can be created without an outer instance, and the implicit
     * no-argument constructor lets reflective creation build it. It holds the same ten fields as
     * DetailBean, but lacks the four talent, culture and year strings that DetailBean adds.
     */
    public static class FormateDetailBean implements Serializable {

        private String mobile;
        private String city;
        private String areaName;
        private String county;
        private String email;
        /**
         * Stored as a plain String; nothing in this class reads or checks its contents.
         */
        private String image;
        private String workName;
        /**
         * These three fields resolve to FormateDetailBean's own nested classes, not to the
         * same-named classes inside DetailBean.
         */
        private MWorkunitdetailNetBean mWorkunitdetailNet;
        private MCulturedetailNetBean mCulturedetailNet;
        private MQualificationsdetailNetBean mQualificationsdetailNet;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        /**
         * Returns the live nested object, so changes the caller makes to it show up in this bean
         * as well.
         */
        public MWorkunitdetailNetBean getMWorkunitdetailNet() {
            return mWorkunitdetailNet;
        }

        public void setMWorkunitdetailNet(MWorkunitdetailNetBean mWorkunitdetailNet) {
            this.mWorkunitdetailNet = mWorkunitdetailNet;
        }

        public MCulturedetailNetBean getMCulturedetailNet() {
            return mCulturedetailNet;
        }

        public void setMCulturedetailNet(MCulturedetailNetBean mCulturedetailNet) {
            this.mCulturedetailNet = mCulturedetailNet;
        }

        public MQualificationsdetailNetBean getMQualificationsdetailNet() {
            return mQualificationsdetailNet;
        }

        public void setMQualificationsdetailNet(MQualificationsdetailNetBean mQualificationsdetailNet) {
            this.mQualificationsdetailNet = mQualificationsdetailNet;
        }

        /**
         * Carries the same 13 fields, with the same names and types, as
         * DetailBean.MWorkunitdetailNetBean, only declared in a different order. Name-based
         * mapping ignores the order, but converting between the two types still means copying all
         * 13 fields one by one.
         */
        public static class MWorkunitdetailNetBean implements Serializable {

            /**
             * An int that reads 0 when never set, so an absent id cannot be told apart from a real
             * id of 0; personinfoId behaves the same way.
             */
            private int id;
            private int personinfoId;
            /**
             * Although named like a yes/no value, this field and iswork are Strings, so callers
             * must compare text and handle null rather than test a boolean.
             */
            private String isatwork;
            private String workunitcode;
            private String workunitname;
            private String phone;
            private String administrativedutyCode;
            private String accountpostCode;
            /**
             * The start is a long while enddate is a String. An unset start therefore reads 0 and
             * an unset end reads null, and the two absent cases have to be detected differently.
             */
            private long begindate;
            private String enddate;
            private String address;
            private String iswork;
            /**
             * Kept only as text; nothing in this class opens or resolves it.
             */
            private String workFile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getIsatwork() {
                return isatwork;
            }

            public void setIsatwork(String isatwork) {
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAdministrativedutyCode() {
                return administrativedutyCode;
            }

            public void setAdministrativedutyCode(String administrativedutyCode) {
                this.administrativedutyCode = administrativedutyCode;
            }

            public String getAccountpostCode() {
                return accountpostCode;
            }

            public void setAccountpostCode(String accountpostCode) {
                this.accountpostCode = accountpostCode;
            }

            /**
             * Returns the primitive, so a caller gets 0 rather than null when no start was set.
             */
            public long getBegindate() {
                return begindate;
            }

            public void setBegindate(long begindate) {
                this.begindate = begindate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIswork() {
                return iswork;
            }

            public void setIswork(String iswork) {
                this.iswork = iswork;
            }

            public String getWorkFile() {
                return workFile;
            }

            public void setWorkFile(String workFile) {
                this.workFile = workFile;
            }
        }

        /**
         * Mirrors DetailBean.MCulturedetailNetBean field for field, with ten fields in total. Only
         * graduatedate is numeric; every code field is a String.
         */
        public static class MCulturedetailNetBean implements Serializable {

            private int id;
            private int personinfoId;
            private String culturetype;
            private String cultureCode;
            private String school;
            /**
             * A long that defaults to 0, so a holder without a graduation value still reports 0
             * from getGraduatedate.
             */
            private long graduatedate;
            private String professionCode;
            private String degreeCode;
            private String cultureFile;
            private String certificatenum;

            /**
             * The certificatenum accessors sit ahead of the others here; member order has no
             * effect on behaviour or on name-based mapping.
             */
            public void setCertificatenum(String certificatenum) {
                this.certificatenum = certificatenum;
            }

            public String getCertificatenum() {
                return certificatenum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getCulturetype() {
                return culturetype;
            }

            public void setCulturetype(String culturetype) {
                this.culturetype = culturetype;
            }

            public String getCultureCode() {
                return cultureCode;
            }

            public void setCultureCode(String cultureCode) {
                this.cultureCode = cultureCode;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public long getGraduatedate() {
                return graduatedate;
            }

            public void setGraduatedate(long graduatedate) {
                this.graduatedate = graduatedate;
            }

            public String getProfessionCode() {
                return professionCode;
            }

            public void setProfessionCode(String professionCode) {
                this.professionCode = professionCode;
            }

            public String getDegreeCode() {
                return degreeCode;
            }

            public void setDegreeCode(String degreeCode) {
                this.degreeCode = degreeCode;
            }

            public String getCultureFile() {
                return cultureFile;
            }

            public void setCultureFile(String cultureFile) {
                this.cultureFile = cultureFile;
            }

        }

        /**
         * Holds 15 fields, mirrored in DetailBean.MQualificationsdetailNetBean. Only
         * qualificationsgetdate and dutygetdate are numeric (long, 0 when unset); all the code and
         * number fields are Strings, so values that look like numbers keep any leading zeros.
         */
        public static class MQualificationsdetailNetBean implements Serializable {

            private int id;
            private int personinfoId;
            private String qualificationstypeCode;
            private String qualificationslevelCode;
            /**
             * Defaults to 0 when absent, just as dutygetdate does.
             */
            private long qualificationsgetdate;
            private String qualificationsgetmodeCode;
            /**
             * Kept as a String, so a value such as "007" keeps its leading zeros, which would be
             * lost as "7" if the field were numeric.
             */
            private String qualificationsno;
            private String dutyCode;
            private long dutygetdate;
            private String abacuslevelCode;
            private String abacusno;
            /**
             * Like iscta and iscpv below, this is named like a flag but is a String, so any text,
             * including null, is stored exactly as given.
             */
            private String iscpa;
            private String iscta;
            private String iscpv;
            private String qualiFile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getQualificationstypeCode() {
                return qualificationstypeCode;
            }

            public void setQualificationstypeCode(String qualificationstypeCode) {
                this.qualificationstypeCode = qualificationstypeCode;
            }

            public String getQualificationslevelCode() {
                return qualificationslevelCode;
            }

            public void setQualificationslevelCode(String qualificationslevelCode) {
                this.qualificationslevelCode = qualificationslevelCode;
            }

            public long getQualificationsgetdate() {
                return qualificationsgetdate;
            }

            public void setQualificationsgetdate(long qualificationsgetdate) {
                this.qualificationsgetdate = qualificationsgetdate;
            }

            public String getQualificationsgetmodeCode() {
                return qualificationsgetmodeCode;
            }

            public void setQualificationsgetmodeCode(String qualificationsgetmodeCode) {
                this.qualificationsgetmodeCode = qualificationsgetmodeCode;
            }

            public String getQualificationsno() {
                return qualificationsno;
            }

            public void setQualificationsno(String qualificationsno) {
                this.qualificationsno = qualificationsno;
            }

            public String getDutyCode() {
                return dutyCode;
            }

            public void setDutyCode(String dutyCode) {
                this.dutyCode = dutyCode;
            }

            public long getDutygetdate() {
                return dutygetdate;
            }

            public void setDutygetdate(long dutygetdate) {
                this.dutygetdate = dutygetdate;
            }

            public String getAbacuslevelCode() {
                return abacuslevelCode;
            }

            public void setAbacuslevelCode(String abacuslevelCode) {
                this.abacuslevelCode = abacuslevelCode;
            }

            public String getAbacusno() {
                return abacusno;
            }

            public void setAbacusno(String abacusno) {
                this.abacusno = abacusno;
            }

            public String getIscpa() {
                return iscpa;
            }

            public void setIscpa(String iscpa) {
                this.iscpa = iscpa;
            }

            public String getIscta() {
                return iscta;
            }

            public void setIscta(String iscta) {
                this.iscta = iscta;
            }

            public String getIscpv() {
                return iscpv;
            }

            public void setIscpv(String iscpv) {
                this.iscpv = iscpv;
            }

            /**
             * Holds text only; nothing here checks whether it names an existing resource.
             */
            public String getQualiFile() {
                return qualiFile;
            }

            public void setQualiFile(String qualiFile) {
                this.qualiFile = qualiFile;
            }
        }
    }

    /**
     * The application entry. Its id, type, personinfoId and status are ints and its applydate is a
     * long, so all of these read 0 when unset, while replydate, dataid and reason read null.
     */
    public static class MApplyBean implements Serializable {

        private int id;
        /**
         * An int with no declared set of allowed values, so this class accepts any number.
         */
        private int type;
        private int personinfoId;
        /**
         * Numeric, while replydate below is a String; the two dates are therefore stored, compared
         * and checked for absence differently.
         */
        private long applydate;
        private String replydate;
        /**
         * Because the default is 0, an entry whose status was never set reads the same as one
         * whose status was set to 0.
         */
        private int status;
        /**
         * A String, unlike the int id above, so the two identifiers cannot be compared directly
         * without converting one of them.
         */
        private String dataid;
        private String reason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPersoninfoId() {
            return personinfoId;
        }

        public void setPersoninfoId(int personinfoId) {
            this.personinfoId = personinfoId;
        }

        public long getApplydate() {
            return applydate;
        }

        public void setApplydate(long applydate) {
            this.applydate = applydate;
        }

        public String getReplydate() {
            return replydate;
        }

        public void setReplydate(String replydate) {
            this.replydate = replydate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDataid() {
            return dataid;
        }

        public void setDataid(String dataid) {
            this.dataid = dataid;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Holds the same ten fields as FormateDetailBean plus four extra Strings, 14 in total. Its
     * three nested holder types are declared again inside this class rather than reused from
     * FormateDetailBean.
     */
    public static class DetailBean implements Serializable {

        /**
         * The four fields from here to enterYear exist only in this class; FormateDetailBean has
         * no slot for them, so they are lost when converting into it.
         */
        private String hightalentleveltypeCode;
        private String hightalenttypeCode;
        /**
         * A single String, kept apart from the structured mCulturedetailNet holder; nothing here
         * keeps the two in step.
         */
        private String culture;
        /**
         * Stored as a String, not a number, so a year is compared as text and is null when unset.
         */
        private String enterYear;
        private String city;
        private String areaName;
        private String county;
        private String image;
        private String mobile;
        private String email;
        private String workName;
        /**
         * Inside DetailBean the simple name resolves to DetailBean.MWorkunitdetailNetBean, not to
         * FormateDetailBean's class. Code outside this class must qualify the name, for example
         * ApplyRecorderDetailsBean.DetailBean.MWorkunitdetailNetBean.
         */
        private MWorkunitdetailNetBean mWorkunitdetailNet;
        private MCulturedetailNetBean mCulturedetailNet;
        private MQualificationsdetailNetBean mQualificationsdetailNet;

        public String getHightalenttypeCode() {
            return hightalenttypeCode;
        }

        public void setHightalenttypeCode(String hightalenttypeCode) {
            this.hightalenttypeCode = hightalenttypeCode;
        }

        public String getHightalentleveltypeCode() {
            return hightalentleveltypeCode;
        }

        public void setHightalentleveltypeCode(String hightalentleveltypeCode) {
            this.hightalentleveltypeCode = hightalentleveltypeCode;
        }

        public String getCulture() {
            return culture;
        }

        public void setCulture(String culture) {
            this.culture = culture;
        }

        public String getEnterYear() {
            return enterYear;
        }

        public void setEnterYear(String enterYear) {
            this.enterYear = enterYear;
        }

        /**
         * The setters and getters for the shared location fields appear in varying order; they
         * remain plain store-and-return pairs.
         */
        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCounty() {
            return county;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public String getWorkName() {
            return workName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Returns the live nested holder, so edits made through it change this DetailBean
         * directly.
         */
        public MWorkunitdetailNetBean getMWorkunitdetailNet() {
            return mWorkunitdetailNet;
        }

        public void setMWorkunitdetailNet(MWorkunitdetailNetBean mWorkunitdetailNet) {
            this.mWorkunitdetailNet = mWorkunitdetailNet;
        }

        public MCulturedetailNetBean getMCulturedetailNet() {
            return mCulturedetailNet;
        }

        public void setMCulturedetailNet(MCulturedetailNetBean mCulturedetailNet) {
            this.mCulturedetailNet = mCulturedetailNet;
        }

        public MQualificationsdetailNetBean getMQualificationsdetailNet() {
            return mQualificationsdetailNet;
        }

        public void setMQualificationsdetailNet(MQualificationsdetailNetBean mQualificationsdetailNet) {
            this.mQualificationsdetailNet = mQualificationsdetailNet;
        }

        /**
         * A field-for-field twin of FormateDetailBean.MWorkunitdetailNetBean, with 13 fields. It
         * is a distinct class, so an instance of one cannot be passed where the other is expected.
         */
        public static class MWorkunitdetailNetBean implements Serializable {

            private int id;
            private int personinfoId;
            private String isatwork;
            private String workunitcode;
            private String workunitname;
            /**
             * A long defaulting to 0, beside a String enddate that defaults to null, the same
             * split as in the other work-unit holder.
             */
            private long begindate;
            private String enddate;
            private String address;
            private String phone;
            private String administrativedutyCode;
            private String accountpostCode;
            private String workFile;
            private String iswork;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getIsatwork() {
                return isatwork;
            }

            public void setIsatwork(String isatwork) {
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

            public long getBegindate() {
                return begindate;
            }

            public void setBegindate(long begindate) {
                this.begindate = begindate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAdministrativedutyCode() {
                return administrativedutyCode;
            }

            public void setAdministrativedutyCode(String administrativedutyCode) {
                this.administrativedutyCode = administrativedutyCode;
            }

            public String getAccountpostCode() {
                return accountpostCode;
            }

            public void setAccountpostCode(String accountpostCode) {
                this.accountpostCode = accountpostCode;
            }

            public String getWorkFile() {
                return workFile;
            }

            public void setWorkFile(String workFile) {
                this.workFile = workFile;
            }

            public String getIswork() {
                return iswork;
            }

            public void setIswork(String iswork) {
                this.iswork = iswork;
            }
        }

        /**
         * A field-for-field twin of FormateDetailBean.MCulturedetailNetBean, with ten fields; here
         * certificatenum is declared before cultureFile, which changes nothing.
         */
        public static class MCulturedetailNetBean implements Serializable {

            private int id;
            private int personinfoId;
            private String culturetype;
            private String cultureCode;
            private String school;
            /**
             * Reads 0 when never set.
             */
            private long graduatedate;
            private String professionCode;
            private String degreeCode;
            private String certificatenum;
            private String cultureFile;

            public void setCertificatenum(String certificatenum) {
                this.certificatenum = certificatenum;
            }

            public String getCertificatenum() {
                return certificatenum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getCulturetype() {
                return culturetype;
            }

            public void setCulturetype(String culturetype) {
                this.culturetype = culturetype;
            }

            public String getCultureCode() {
                return cultureCode;
            }

            public void setCultureCode(String cultureCode) {
                this.cultureCode = cultureCode;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public long getGraduatedate() {
                return graduatedate;
            }

            public void setGraduatedate(long graduatedate) {
                this.graduatedate = graduatedate;
            }

            public String getProfessionCode() {
                return professionCode;
            }

            public void setProfessionCode(String professionCode) {
                this.professionCode = professionCode;
            }

            public String getDegreeCode() {
                return degreeCode;
            }

            public void setDegreeCode(String degreeCode) {
                this.degreeCode = degreeCode;
            }


            public String getCultureFile() {
                return cultureFile;
            }

            public void setCultureFile(String cultureFile) {
                this.cultureFile = cultureFile;
            }
        }

        /**
         * A field-for-field twin of FormateDetailBean.MQualificationsdetailNetBean, with 15 fields
         * and the same numeric and text split.
         */
        public static class MQualificationsdetailNetBean implements Serializable{

            private int id;
            private int personinfoId;
            private String qualificationstypeCode;
            private String qualificationslevelCode;
            /**
             * Both this and dutygetdate are longs that default to 0; the rest of the fields are
             * Strings that default to null.
             */
            private long qualificationsgetdate;
            private String qualificationsgetmodeCode;
            private String qualificationsno;
            private String dutyCode;
            private long dutygetdate;
            private String abacuslevelCode;
            private String abacusno;
            /**
             * As in the twin class, these three are Strings despite their "is" prefix.
             */
            private String iscpa;
            private String iscta;
            private String iscpv;
            private String qualiFile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersoninfoId() {
                return personinfoId;
            }

            public void setPersoninfoId(int personinfoId) {
                this.personinfoId = personinfoId;
            }

            public String getQualificationstypeCode() {
                return qualificationstypeCode;
            }

            public void setQualificationstypeCode(String qualificationstypeCode) {
                this.qualificationstypeCode = qualificationstypeCode;
            }

            public String getQualificationslevelCode() {
                return qualificationslevelCode;
            }

            public void setQualificationslevelCode(String qualificationslevelCode) {
                this.qualificationslevelCode = qualificationslevelCode;
            }

            public long getQualificationsgetdate() {
                return qualificationsgetdate;
            }

            public void setQualificationsgetdate(long qualificationsgetdate) {
                this.qualificationsgetdate = qualificationsgetdate;
            }

            public String getQualificationsgetmodeCode() {
                return qualificationsgetmodeCode;
            }

            public void setQualificationsgetmodeCode(String qualificationsgetmodeCode) {
                this.qualificationsgetmodeCode = qualificationsgetmodeCode;
            }

            public String getQualificationsno() {
                return qualificationsno;
            }

            public void setQualificationsno(String qualificationsno) {
                this.qualificationsno = qualificationsno;
            }

            public String getDutyCode() {
                return dutyCode;
            }

            public void setDutyCode(String dutyCode) {
                this.dutyCode = dutyCode;
            }

            public long getDutygetdate() {
                return dutygetdate;
            }

            public void setDutygetdate(long dutygetdate) {
                this.dutygetdate = dutygetdate;
            }

            public String getAbacuslevelCode() {
                return abacuslevelCode;
            }

            public void setAbacuslevelCode(String abacuslevelCode) {
                this.abacuslevelCode = abacuslevelCode;
            }

            public String getAbacusno() {
                return abacusno;
            }

            public void setAbacusno(String abacusno) {
                this.abacusno = abacusno;
            }

            public String getIscpa() {
                return iscpa;
            }

            public void setIscpa(String iscpa) {
                this.iscpa = iscpa;
            }

            public String getIscta() {
                return iscta;
            }

            public void setIscta(String iscta) {
                this.iscta = iscta;
            }

            public String getIscpv() {
                return iscpv;
            }

            public void setIscpv(String iscpv) {
                this.iscpv = iscpv;
            }

            /**
             * The last accessor of the tree; like every other one here, it returns the stored
             * reference without any checks.
             */
            public String getQualiFile() {
                return qualiFile;
            }

            public void setQualiFile(String qualiFile) {
                this.qualiFile = qualiFile;
            }
        }
    }
}
