/*
 * Holds one MPersoninfoLeadingTalentBean record together with five lists: three code-and-name
 * lists, a list of years and a list of periods. Matching the record's values against the list
 * entries is left to callers. The field types differ between the two sides, so each match needs
 * its own comparison. Every list is null until set, and nothing here copies or checks it.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class LeadReportBean {

    private MPersoninfoLeadingTalentBean mPersoninfoLeadingTalent;
    private List<PHightalenttypeListBean> pHightalenttypeList;
    private List<PHightalentleveltypeListBean> pHightalentleveltypeList;
    private List<PHightalentcultureListBean> pHightalentcultureList;
    /**
     * Years are held as Integer objects, so a year from this list can be compared with
     * graduateYear, a String, only after conversion, for example by calling toString on the
     * Integer before equals.
     */
    private List<Integer> pYearList;
    private List<PPeriodListBean> pPeriodList;

    /**
     * Bean introspection keeps a leading pair of capitals, so this getter gives the property
     * MPersoninfoLeadingTalent, not the field name mPersoninfoLeadingTalent. The other getters
     * here behave the same way; for example, getPYearList gives PYearList.
     */
    public MPersoninfoLeadingTalentBean getMPersoninfoLeadingTalent() {
        return mPersoninfoLeadingTalent;
    }

    public void setMPersoninfoLeadingTalent(MPersoninfoLeadingTalentBean mPersoninfoLeadingTalent) {
        this.mPersoninfoLeadingTalent = mPersoninfoLeadingTalent;
    }

    public List<PHightalenttypeListBean> getPHightalenttypeList() {
        return pHightalenttypeList;
    }

    public void setPHightalenttypeList(List<PHightalenttypeListBean> pHightalenttypeList) {
        this.pHightalenttypeList = pHightalenttypeList;
    }

    public List<PHightalentleveltypeListBean> getPHightalentleveltypeList() {
        return pHightalentleveltypeList;
    }

    public void setPHightalentleveltypeList(List<PHightalentleveltypeListBean> pHightalentleveltypeList) {
        this.pHightalentleveltypeList = pHightalentleveltypeList;
    }

    public List<PHightalentcultureListBean> getPHightalentcultureList() {
        return pHightalentcultureList;
    }

    public void setPHightalentcultureList(List<PHightalentcultureListBean> pHightalentcultureList) {
        this.pHightalentcultureList = pHightalentcultureList;
    }

    public List<Integer> getPYearList() {
        return pYearList;
    }

    public void setPYearList(List<Integer> pYearList) {
        this.pYearList = pYearList;
    }

    public List<PPeriodListBean> getPPeriodList() {
        return pPeriodList;
    }

    public void setPPeriodList(List<PPeriodListBean> pPeriodList) {
        this.pPeriodList = pPeriodList;
    }

    public static class MPersoninfoLeadingTalentBean {

        /**
         * Both codes are Strings like the code fields of the list beans, so matching uses equals,
         * not ==.
         */
        private String hightalenttypeCode;
        private String hightalentleveltypeCode;
        /**
         * culture is an int while PHightalentcultureListBean.code is a String, so a match needs
         * parsing, for example "2" parsed to 2; an unset culture reads 0.
         */
        private int culture;
        /**
         * periodId is an int of the same type as PPeriodListBean.id; it reads 0 when never set.
         */
        private int periodId;
        private String graduateYear;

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

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getPeriodId() {
            return periodId;
        }

        public void setPeriodId(int periodId) {
            this.periodId = periodId;
        }

        public String getGraduateYear() {
            return graduateYear;
        }

        public void setGraduateYear(String graduateYear) {
            this.graduateYear = graduateYear;
        }
    }

    /**
     * This and the next two classes share the code-and-name shape but are separate types, so a
     * list of one cannot be passed where another is expected.
     */
    public static class PHightalenttypeListBean {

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
    }

    public static class PHightalentleveltypeListBean {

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
    }

    public static class PHightalentcultureListBean {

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
    }

    /**
     * A period row with a numeric id and year plus a display name; both numbers read 0 when never
     * set.
     */
    public static class PPeriodListBean {

        private int id;
        private int year;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
