/*
 * Holds the enrolment-state reply: a numeric code, a message and one InformationBean per row. Each
 * row carries ints for order, progress and audit state, plus a list of ErrorMsgBean entries that
 * pair a picture type with an audit message. Rows and error entries are Serializable, so a single
 * row can be passed on its own; the outer bean is not.
 */
package com.allenex.lib.order_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The person's enrolments, one per level. code 1 when there is any, else msg says why.
 */
public class EnrollStatusBean {
    /**
     * An unset code is 0, which is not 1, so it reads as the case where msg explains why there is
     * none.
     */
    private int code;
    private String msg;
    private List<InformationBean> information;

    public int getCode() {return code;}

    public void setCode(int code) {this.code = code;}

    public String getMsg() {return msg;}

    public void setMsg(String msg) {this.msg = msg;}

    /**
     * This is null until setInformation is called.
     */
    public List<InformationBean> getInformation() {return information;}

    public void setInformation(List<InformationBean> information) {this.information = information;}

    /**
     * orderStatus 1/99 待付款, 2 已付款, 3 已取消; status 1 未完成, 2 已完成, 3 已取消; auditStatus 1 待审核,
     * 2 审核中, 3 审核通过, 4 驳回 (with errorMsg).
     */
    public static class InformationBean implements Serializable {
        private String bkjb;
        private String name;
        private String credentialsno;
        private String zjbkkmname;
        private String bmddhName;
        /**
         * Two codes, 1 and 99, stand for the same state, so test for both.
         */
        private int orderStatus;
        private int status;
        /**
         * These int fields default to 0, which is none of the codes listed above.
         */
        private int auditStatus;
        private int selectSubject;
        private int infoId;
        /**
         * Serializing a row also serializes this list, so each element must be Serializable, as
         * ErrorMsgBean is.
         */
        private List<ErrorMsgBean> errorMsg;

        public String getBkjb() {return bkjb;}

        public void setBkjb(String bkjb) {this.bkjb = bkjb;}

        public String getName() {return name;}

        public void setName(String name) {this.name = name;}

        public String getCredentialsno() {return credentialsno;}

        public void setCredentialsno(String credentialsno) {this.credentialsno = credentialsno;}

        public String getZjbkkmname() {return zjbkkmname;}

        public void setZjbkkmname(String zjbkkmname) {this.zjbkkmname = zjbkkmname;}

        public String getBmddhName() {return bmddhName;}

        public void setBmddhName(String bmddhName) {this.bmddhName = bmddhName;}

        public int getOrderStatus() {return orderStatus;}

        public void setOrderStatus(int orderStatus) {this.orderStatus = orderStatus;}

        public int getStatus() {return status;}

        public void setStatus(int status) {this.status = status;}

        public int getAuditStatus() {return auditStatus;}

        public void setAuditStatus(int auditStatus) {this.auditStatus = auditStatus;}

        public int getSelectSubject() {return selectSubject;}

        public void setSelectSubject(int selectSubject) {this.selectSubject = selectSubject;}

        public int getInfoId() {return infoId;}

        public void setInfoId(int infoId) {this.infoId = infoId;}

        public List<ErrorMsgBean> getErrorMsg() {return errorMsg;}

        public void setErrorMsg(List<ErrorMsgBean> errorMsg) {this.errorMsg = errorMsg;}

        /**
         * picType 1 头像, 14 身份证正面, 15 身份证反面, 16 学历.
         */
        public static class ErrorMsgBean implements Serializable {
            /**
             * The picture codes listed above are the only ones named; any other value has no label
             * here.
             */
            private int picType;
            private String auditMessage;

            public int getPicType() {return picType;}

            public void setPicType(int picType) {this.picType = picType;}

            public String getAuditMessage() {return auditMessage;}

            public void setAuditMessage(String auditMessage) {this.auditMessage = auditMessage;}
        }
    }
}
