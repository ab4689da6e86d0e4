/*
 * Holds one person's education record, MCulturedetailBean, alongside a type number, a status
 * object, two file strings and three lists of ApplyMessageBean.Bean entries. Every member is a
 * private field reached through a getter and setter that store and return values unchanged, with
 * no checks or copies. Fields start at null or 0, so any read before the matching set returns
 * those defaults.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class SchoolMessageBean {

    /**
     * Stays null until setMCulturedetail is called. The JavaBeans property name given by its
     * accessors is MCulturedetail, with a capital M, which differs from the field name.
     */
    private MCulturedetailBean mCulturedetail;
    private int personinfoType;
    private MApplyStatusBean mApplyStatus;
    /**
     * jobFile and schoolFile are independent strings, so setting one does not touch the other.
     */
    private String jobFile;
    private String schoolFile;
    /**
     * The getters return these list objects themselves, so changes made through a returned list
     * show up in this bean. The accessor property names start with a capital P, unlike the fields.
     */
    private List<ApplyMessageBean.Bean> pDegrees;
    private List<ApplyMessageBean.Bean> pProfessions;
    private List<ApplyMessageBean.Bean> pCultures;


    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public String getJobFile() {
        return jobFile;
    }

    public void setJobFile(String jobFile) {
        this.jobFile = jobFile;
    }

    public String getSchoolFile() {
        return schoolFile;
    }

    public void setSchoolFile(String schoolFile) {
        this.schoolFile = schoolFile;
    }

    public MApplyStatusBean getMApplyStatus() {
        return mApplyStatus;
    }

    public void setMApplyStatus(MApplyStatusBean mApplyStatus) {
        this.mApplyStatus = mApplyStatus;
    }

    public MCulturedetailBean getMCulturedetail() {
        return mCulturedetail;
    }

    public void setMCulturedetail(MCulturedetailBean mCulturedetail) {
        this.mCulturedetail = mCulturedetail;
    }

    public List<ApplyMessageBean.Bean> getPDegrees() {
        return pDegrees;
    }

    public void setPDegrees(List<ApplyMessageBean.Bean> pDegrees) {
        this.pDegrees = pDegrees;
    }

    public List<ApplyMessageBean.Bean> getPProfessions() {
        return pProfessions;
    }

    public void setPProfessions(List<ApplyMessageBean.Bean> pProfessions) {
        this.pProfessions = pProfessions;
    }

    public List<ApplyMessageBean.Bean> getPCultures() {
        return pCultures;
    }

    public void setPCultures(List<ApplyMessageBean.Bean> pCultures) {
        this.pCultures = pCultures;
    }


    /**
     * Keeps two parallel sets of fields: cultureCode, degreeCode, professionCode, graduatedate,
     * school and educertno, plus a job-prefixed copy of each. Nothing links or synchronises the
     * two sets.
     */
    public static class MCulturedetailBean {

        private int id;
        private int personinfoId;
        private String cultureCode;
        private String degreeCode;
        private String professionCode;
        /**
         * graduatedate and jobgraduatedate are longs that default to 0, so a date never set reads
         * as 0.
         */
        private long graduatedate;
        private String school;
        private String educertno;
        private String jobdegreeCode;
        private String jobcultureCode;
        private String jobprofessionCode;
        private long jobgraduatedate;
        private String jobschool;
        private String jobeducertno;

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

        public String getCultureCode() {
            return cultureCode;
        }

        public void setCultureCode(String cultureCode) {
            this.cultureCode = cultureCode;
        }

        public String getDegreeCode() {
            return degreeCode;
        }

        public void setDegreeCode(String degreeCode) {
            this.degreeCode = degreeCode;
        }

        public String getProfessionCode() {
            return professionCode;
        }

        public void setProfessionCode(String professionCode) {
            this.professionCode = professionCode;
        }

        public long getGraduatedate() {
            return graduatedate;
        }

        public void setGraduatedate(long graduatedate) {
            this.graduatedate = graduatedate;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getJobdegreeCode() {
            return jobdegreeCode;
        }

        public void setJobdegreeCode(String jobdegreeCode) {
            this.jobdegreeCode = jobdegreeCode;
        }

        public String getJobcultureCode() {
            return jobcultureCode;
        }

        public void setJobcultureCode(String jobcultureCode) {
            this.jobcultureCode = jobcultureCode;
        }

        public String getJobprofessionCode() {
            return jobprofessionCode;
        }

        public void setJobprofessionCode(String jobprofessionCode) {
            this.jobprofessionCode = jobprofessionCode;
        }

        public long getJobgraduatedate() {
            return jobgraduatedate;
        }

        public void setJobgraduatedate(long jobgraduatedate) {
            this.jobgraduatedate = jobgraduatedate;
        }

        public String getJobschool() {
            return jobschool;
        }

        public void setJobschool(String jobschool) {
            this.jobschool = jobschool;
        }

        /**
         * The educertno and jobeducertno accessors come after the others but still map one-to-one
         * onto the fields declared above.
         */
        public String getEducertno() {
            return educertno;
        }

        public void setEducertno(String educertno) {
            this.educertno = educertno;
        }

        public String getJobeducertno() {
            return jobeducertno;
        }

        public void setJobeducertno(String jobeducertno) {
            this.jobeducertno = jobeducertno;
        }
    }

    /**
     * Has no members, and despite the shared name it is a separate type from the MApplyStatusBean
     * classes nested in the other beans.
     */
    public static class MApplyStatusBean {
    }
}
