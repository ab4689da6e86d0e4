/*
 * Holds a list of past enrolment rows, each a flat set of text fields plus a numeric finishTime.
 * Nothing is computed here: every getter returns the stored value, and the list stays null until
 * it is set.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

/**
 * The person's past enrolments, one row each.
 */
public class EnrollHistoryBean {
    /**
     * This is null until setInformation is called, so check it before iterating.
     */
    private List<InformationBean> information;

    public List<InformationBean> getInformation() {return information;}

    public void setInformation(List<InformationBean> information) {this.information = information;}

    public static class InformationBean {
        private String year;
        private String bkjb;
        private String name;
        /**
         * Same name as the form field that the history request posts.
         */
        private String credentialsno;
        private String bmddhName;
        private String bkkmname;
        private String orderNumber;
        /**
         * Kept as text, so any arithmetic or comparison needs parsing first.
         */
        private String orderPrice;
        /**
         * A long that reads 0 until set, unlike the text fields, which read null.
         */
        private long finishTime;
        /**
         * A ready-made status label; this row keeps no numeric status code.
         */
        private String statusName;

        public String getYear() {return year;}

        public void setYear(String year) {this.year = year;}

        public String getBkjb() {return bkjb;}

        public void setBkjb(String bkjb) {this.bkjb = bkjb;}

        public String getName() {return name;}

        public void setName(String name) {this.name = name;}

        public String getCredentialsno() {return credentialsno;}

        public void setCredentialsno(String credentialsno) {this.credentialsno = credentialsno;}

        public String getBmddhName() {return bmddhName;}

        public void setBmddhName(String bmddhName) {this.bmddhName = bmddhName;}

        public String getBkkmname() {return bkkmname;}

        public void setBkkmname(String bkkmname) {this.bkkmname = bkkmname;}

        public String getOrderNumber() {return orderNumber;}

        public void setOrderNumber(String orderNumber) {this.orderNumber = orderNumber;}

        public String getOrderPrice() {return orderPrice;}

        public void setOrderPrice(String orderPrice) {this.orderPrice = orderPrice;}

        public long getFinishTime() {return finishTime;}

        public void setFinishTime(long finishTime) {this.finishTime = finishTime;}

        public String getStatusName() {return statusName;}

        public void setStatusName(String statusName) {this.statusName = statusName;}
    }
}
