/*
 * Holds one person's work-unit record, MPersoninfoWorkunitdetailsBean, plus two file strings, a
 * status object, an int flag and four lists of ApplyMessageBean.Bean entries. Each accessor stores
 * or returns its field directly, without checks or copies, so lists obtained from getters are the
 * bean's own lists. Fields that were never set read as null, 0 or 0L.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class WorkChangeBean {
    private MPersoninfoWorkunitdetailsBean mPersoninfoWorkunitdetails;
    private String file;
    private MApplyStatusBean mApplyStatus;
    /**
     * These list fields start with a capital P, so the JavaBeans property names from
     * getPAccountposts and the other accessors match the field names exactly. This differs from
     * the lower-case p fields in the other beans.
     */
    private List<ApplyMessageBean.Bean> PAccountposts;
    private List<ApplyMessageBean.Bean> PIsatworks;
    private List<ApplyMessageBean.Bean> PWorkuniteconomytypes;
    private List<ApplyMessageBean.Bean> PAdministrativedutys;
    /**
     * file and file1 are separate strings, each with its own getter and setter, and neither falls
     * back to the other.
     */
    private String file1;

    /**
     * These accessors appear before the isHaveWorkunit field they use; Java allows this, and the
     * field still starts at 0.
     */
    public int getIsHaveWorkunit() {
        return isHaveWorkunit;
    }

    public void setIsHaveWorkunit(int isHaveWorkunit) {
        this.isHaveWorkunit = isHaveWorkunit;
    }

    /**
     * An int, not a boolean, so any value is kept exactly as stored.
     */
    private int isHaveWorkunit;

    public MPersoninfoWorkunitdetailsBean getMPersoninfoWorkunitdetails() {
        return mPersoninfoWorkunitdetails;
    }

    public void setMPersoninfoWorkunitdetails(MPersoninfoWorkunitdetailsBean mPersoninfoWorkunitdetails) {
        this.mPersoninfoWorkunitdetails = mPersoninfoWorkunitdetails;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public MApplyStatusBean getMApplyStatus() {
        return mApplyStatus;
    }

    public void setMApplyStatus(MApplyStatusBean mApplyStatus) {
        this.mApplyStatus = mApplyStatus;
    }

    public List<ApplyMessageBean.Bean> getPAccountposts() {
        return PAccountposts;
    }

    public void setPAccountposts(List<ApplyMessageBean.Bean> PAccountposts) {
        this.PAccountposts = PAccountposts;
    }

    public List<ApplyMessageBean.Bean> getPIsatworks() {
        return PIsatworks;
    }

    public void setPIsatworks(List<ApplyMessageBean.Bean> PIsatworks) {
        this.PIsatworks = PIsatworks;
    }

    public List<ApplyMessageBean.Bean> getPWorkuniteconomytypes() {
        return PWorkuniteconomytypes;
    }

    public void setPWorkuniteconomytypes(List<ApplyMessageBean.Bean> PWorkuniteconomytypes) {
        this.PWorkuniteconomytypes = PWorkuniteconomytypes;
    }

    public List<ApplyMessageBean.Bean> getPAdministrativedutys() {
        return PAdministrativedutys;
    }

    public void setPAdministrativedutys(List<ApplyMessageBean.Bean> PAdministrativedutys) {
        this.PAdministrativedutys = PAdministrativedutys;
    }

    public String getFile1() {
        return file1;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    /**
     * Flat work-unit record; every field has a plain getter and setter, and none is computed from
     * another.
     */
    public static class MPersoninfoWorkunitdetailsBean {
        private int id;
        private int personinfoId;
        /**
         * Nothing here keeps this personinfoType equal to the personinfoType held in the other
         * beans.
         */
        private int personinfoType;
        /**
         * isatwork and iswork are two separate int fields, so setting one leaves the other
         * unchanged.
         */
        private int isatwork;
        /**
         * enddate and workunitstartdate are longs that start at 0, and nothing checks that the end
         * date comes after the start date.
         */
        private long enddate;
        /**
         * workunitname, workunitAddress, address and workunitcode are four independent strings,
         * each written only by its own setter.
         */
        private String workunitname;
        private String workunitAddress;
        private String workuniteconomytypeCode;
        private String accountpostCode;
        private String address;
        private String phone;
        private String workunitcode;
        private long workunitstartdate;
        private String administrativedutyCode;
        private int iswork;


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

        public int getPersoninfoType() {
            return personinfoType;
        }

        public void setPersoninfoType(int personinfoType) {
            this.personinfoType = personinfoType;
        }

        public int getIsatwork() {
            return isatwork;
        }

        public void setIsatwork(int isatwork) {
            this.isatwork = isatwork;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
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

        public String getWorkuniteconomytypeCode() {
            return workuniteconomytypeCode;
        }

        public void setWorkuniteconomytypeCode(String workuniteconomytypeCode) {
            this.workuniteconomytypeCode = workuniteconomytypeCode;
        }

        public String getAccountpostCode() {
            return accountpostCode;
        }

        public void setAccountpostCode(String accountpostCode) {
            this.accountpostCode = accountpostCode;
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

        public String getWorkunitcode() {
            return workunitcode;
        }

        public void setWorkunitcode(String workunitcode) {
            this.workunitcode = workunitcode;
        }

        public long getWorkunitstartdate() {
            return workunitstartdate;
        }

        public void setWorkunitstartdate(long workunitstartdate) {
            this.workunitstartdate = workunitstartdate;
        }

        public String getAdministrativedutyCode() {
            return administrativedutyCode;
        }

        public void setAdministrativedutyCode(String administrativedutyCode) {
            this.administrativedutyCode = administrativedutyCode;
        }

        public int getIswork() {
            return iswork;
        }

        public void setIswork(int iswork) {
            this.iswork = iswork;
        }
    }

    /**
     * An empty nested class of its own, not interchangeable with the same-named classes in the
     * other beans.
     */
    public static class MApplyStatusBean {
    }
}
