/*
 * Holds one person's qualification record along with several lists of ApplyMessageBean.Bean
 * entries, as a mutable container with no logic of its own. The outer class carries the record in
 * MPersoninfoQualificationBean, a type number, a status object, a file string and five lists. Each
 * getter hands back exactly the reference or value its setter last stored. Nothing is initialised,
 * so object fields and lists read as null and numbers as 0 until set, and no setter checks or
 * copies its argument.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class ProfessionalQualificationBean {

    /**
     * Stays null until setMPersoninfoQualification is called, so callers must check for null
     * before reading its fields.
     */
    private MPersoninfoQualificationBean mPersoninfoQualification;
    /**
     * Plain int with no range check; it reads as 0 when never set, which looks the same as an
     * explicit 0.
     */
    private int personinfoType;
    /**
     * Refers to this class's own nested MApplyStatusBean, which is a different type from the
     * same-named nested classes in the other beans, so an instance of one cannot be assigned to
     * another.
     */
    private MApplyStatusBean mApplyStatus;
    /**
     * All five lists share the element type ApplyMessageBean.Bean. Getters return the stored list
     * itself, so adding to or clearing a returned list changes what this bean holds.
     */
    private List<ApplyMessageBean.Bean> pQualificationstypes;
    private List<ApplyMessageBean.Bean> pTechnicaldutys;
    private List<ApplyMessageBean.Bean> pQualificationslevels;
    private List<ApplyMessageBean.Bean> pQualificationsgetmodes;
    private String file;
    private List<ApplyMessageBean.Bean> abacuslevels;


    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Under JavaBeans naming, this getter and setter pair defines a property called
     * MPersoninfoQualification with a capital M, not the field name. The P-prefixed list accessors
     * behave the same way; for example, getPTechnicaldutys gives the property PTechnicaldutys.
     */
    public MPersoninfoQualificationBean getMPersoninfoQualification() {
        return mPersoninfoQualification;
    }

    public void setMPersoninfoQualification(MPersoninfoQualificationBean mPersoninfoQualification) {
        this.mPersoninfoQualification = mPersoninfoQualification;
    }

    public MApplyStatusBean getMApplyStatus() {
        return mApplyStatus;
    }

    public void setMApplyStatus(MApplyStatusBean mApplyStatus) {
        this.mApplyStatus = mApplyStatus;
    }

    public List<ApplyMessageBean.Bean> getPQualificationstypes() {
        return pQualificationstypes;
    }

    public void setPQualificationstypes(List<ApplyMessageBean.Bean> pQualificationstypes) {
        this.pQualificationstypes = pQualificationstypes;
    }

    public List<ApplyMessageBean.Bean> getPTechnicaldutys() {
        return pTechnicaldutys;
    }

    public void setPTechnicaldutys(List<ApplyMessageBean.Bean> pTechnicaldutys) {
        this.pTechnicaldutys = pTechnicaldutys;
    }

    public List<ApplyMessageBean.Bean> getPQualificationslevels() {
        return pQualificationslevels;
    }

    public void setPQualificationslevels(List<ApplyMessageBean.Bean> pQualificationslevels) {
        this.pQualificationslevels = pQualificationslevels;
    }

    public List<ApplyMessageBean.Bean> getPQualificationsgetmodes() {
        return pQualificationsgetmodes;
    }

    public void setPQualificationsgetmodes(List<ApplyMessageBean.Bean> pQualificationsgetmodes) {
        this.pQualificationsgetmodes = pQualificationsgetmodes;
    }

    public List<ApplyMessageBean.Bean> getAbacuslevels() {
        return abacuslevels;
    }

    public void setAbacuslevels(List<ApplyMessageBean.Bean> abacuslevels) {
        this.abacuslevels = abacuslevels;
    }

    /**
     * Flat record of codes, dates and int flags for one qualification entry; every member is a
     * private field with a matching getter and setter, and nothing is derived.
     */
    public static class MPersoninfoQualificationBean {
        /**
         * id and personinfoId are separate ints; nothing here ties personinfoId to the outer
         * personinfoType or checks that either is non-zero.
         */
        private int id;
        private int personinfoId;
        private String qualificationstypeCode;
        private String qualificationslevelCode;
        /**
         * Dates are held as longs that start at 0, so a date never set and a stored 0 cannot be
         * told apart.
         */
        private long qualificationsgetdate;
        private String qualificationsgetmodeCode;
        private String qualificationsfileno;
        private String technicaldutyCode;
        private long technicaldutyhiredate;

        private String abacuslevelCode;
        /**
         * These three are ints rather than booleans, so any int is stored as given; each starts at
         * 0.
         */
        private int iscta;
        private int iscpv;
        private int iscpa;
        private String abacusno;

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

        /**
         * These accessors are ordered differently from the field declarations, but each one still
         * reads or writes only its own field.
         */
        public void setQualificationsfileno(String qualificationsfileno) {
            this.qualificationsfileno = qualificationsfileno;
        }

        public void setTechnicaldutyCode(String technicaldutyCode) {
            this.technicaldutyCode = technicaldutyCode;
        }

        public void setTechnicaldutyhiredate(long technicaldutyhiredate) {
            this.technicaldutyhiredate = technicaldutyhiredate;
        }

        public long getTechnicaldutyhiredate() {
            return technicaldutyhiredate;
        }

        public String getQualificationsfileno() {
            return qualificationsfileno;
        }

        public String getTechnicaldutyCode() {
            return technicaldutyCode;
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

        public int getIscpa() {
            return iscpa;
        }

        public void setIscpa(int iscpa) {
            this.iscpa = iscpa;
        }

        public int getIscpv() {
            return iscpv;
        }

        public void setIscpv(int iscpv) {
            this.iscpv = iscpv;
        }

        public int getIscta() {
            return iscta;
        }

        public void setIscta(int iscta) {
            this.iscta = iscta;
        }
    }

    /**
     * Declares no fields or methods, so an instance carries no data beyond its own identity.
     */
    public static class MApplyStatusBean {
    }
}
