/*
 * Carries a list of credit application records in plain mutable holders. ConvertRecordBean only
 * wraps creditApplyList, CreditApplyListBean holds one record, and PageParameterBean holds the
 * paging numbers attached to that record. Nothing is derived or checked: setters store what they
 * receive and getters return it unchanged, so the object graph holds exactly what was put in.
 * Primitive fields read 0 and reference fields read null until they are set.
 */
package com.allenex.lib.convert_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor its nested classes override toString, equals or hashCode. Printing or
 * comparing instances therefore uses Object's identity-based behavior, not the field values.
 */
public class ConvertRecordBean implements Serializable {
    /**
     * Null until set, so callers that iterate the list must check for null first.
     */
    private List<CreditApplyListBean> creditApplyList;

    public List<CreditApplyListBean> getCreditApplyList() {
        return creditApplyList;
    }

    public void setCreditApplyList(List<CreditApplyListBean> creditApplyList) {
        this.creditApplyList = creditApplyList;
    }

    public static class CreditApplyListBean implements Serializable {
        /**
         * Each record has its own field for paging data rather than one shared on the wrapper. It
         * may be null if it was never set.
         */
        private PageParameterBean pageParameter;
        /**
         * This is the only long field; userId, creditConfId and the user fields are int. A value
         * above 2147483647 fits here but would not fit in those fields.
         */
        private long id;
        private int userId;
        private int scope;
        /**
         * Fields typed Object accept any value and return it unchanged. Callers must check the
         * runtime type before casting or they get a ClassCastException. Related-looking fields
         * differ in type: studentName, idCard and creditName are String, while applyName,
         * administrationName and groupname are Object.
         */
        private Object applyInfo;
        private int creditConfId;
        private String administrationCode;
        private String year;
        /**
         * Kept as a raw String; nothing in this class parses or checks its contents.
         */
        private String creditApplyJson;
        private int num;
        /**
         * status and scope are plain ints with no range check. An unset value reads 0, which
         * cannot be told apart from an explicit 0.
         */
        private int status;
        /**
         * The createTime, updateTime and year fields are Strings stored exactly as given, with no
         * parsing or format check.
         */
        private String createTime;
        private int createUser;
        private String updateTime;
        private int updateUser;
        private Object applyName;
        private Object cardNo;
        /**
         * Whole-number int, so a fractional hour count cannot be stored here.
         */
        private int creditHour;
        private Object administrationName;
        private String studentName;
        private Object groupname;
        private String idCard;
        private String creditName;
        private Object nextId;
        private Object serCodes;
        private Object linkmanMobile;
        private Object linkmanName;
        private Object administrationCodeList;
        private Object saveType;
        private Object creditApplyAuditlog;
        private Object fileIds;

        public PageParameterBean getPageParameter() {
            return pageParameter;
        }

        public void setPageParameter(PageParameterBean pageParameter) {
            this.pageParameter = pageParameter;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public Object getApplyInfo() {
            return applyInfo;
        }

        public void setApplyInfo(Object applyInfo) {
            this.applyInfo = applyInfo;
        }

        public int getCreditConfId() {
            return creditConfId;
        }

        public void setCreditConfId(int creditConfId) {
            this.creditConfId = creditConfId;
        }

        public String getAdministrationCode() {
            return administrationCode;
        }

        public void setAdministrationCode(String administrationCode) {
            this.administrationCode = administrationCode;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getCreditApplyJson() {
            return creditApplyJson;
        }

        public void setCreditApplyJson(String creditApplyJson) {
            this.creditApplyJson = creditApplyJson;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public Object getApplyName() {
            return applyName;
        }

        public void setApplyName(Object applyName) {
            this.applyName = applyName;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public int getCreditHour() {
            return creditHour;
        }

        public void setCreditHour(int creditHour) {
            this.creditHour = creditHour;
        }

        public Object getAdministrationName() {
            return administrationName;
        }

        public void setAdministrationName(Object administrationName) {
            this.administrationName = administrationName;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public Object getGroupname() {
            return groupname;
        }

        public void setGroupname(Object groupname) {
            this.groupname = groupname;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCreditName() {
            return creditName;
        }

        public void setCreditName(String creditName) {
            this.creditName = creditName;
        }

        public Object getNextId() {
            return nextId;
        }

        public void setNextId(Object nextId) {
            this.nextId = nextId;
        }

        public Object getSerCodes() {
            return serCodes;
        }

        public void setSerCodes(Object serCodes) {
            this.serCodes = serCodes;
        }

        public Object getLinkmanMobile() {
            return linkmanMobile;
        }

        public void setLinkmanMobile(Object linkmanMobile) {
            this.linkmanMobile = linkmanMobile;
        }

        public Object getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(Object linkmanName) {
            this.linkmanName = linkmanName;
        }

        public Object getAdministrationCodeList() {
            return administrationCodeList;
        }

        public void setAdministrationCodeList(Object administrationCodeList) {
            this.administrationCodeList = administrationCodeList;
        }

        public Object getSaveType() {
            return saveType;
        }

        public void setSaveType(Object saveType) {
            this.saveType = saveType;
        }

        public Object getCreditApplyAuditlog() {
            return creditApplyAuditlog;
        }

        public void setCreditApplyAuditlog(Object creditApplyAuditlog) {
            this.creditApplyAuditlog = creditApplyAuditlog;
        }

        public Object getFileIds() {
            return fileIds;
        }

        public void setFileIds(Object fileIds) {
            this.fileIds = fileIds;
        }

        /**
         * Seven independent ints, none computed from another. totalPage is not derived from
         * totalCount and pageSize, and limitOffset is not derived from currentPage. For example,
         * setting totalCount to 45 with pageSize 10 leaves totalPage at whatever was last set, not
         * 5, so a caller that changes one value must set the related ones itself.
         */
        public static class PageParameterBean implements Serializable {
            private int pageSize;
            private int currentPage;
            private int prePage;
            private int nextPage;
            private int totalPage;
            private int totalCount;
            private int limitOffset;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPrePage() {
                return prePage;
            }

            public void setPrePage(int prePage) {
                this.prePage = prePage;
            }

            public int getNextPage() {
                return nextPage;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getLimitOffset() {
                return limitOffset;
            }

            public void setLimitOffset(int limitOffset) {
                this.limitOffset = limitOffset;
            }
        }
    }
}
