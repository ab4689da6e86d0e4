/*
 * Holds one order: its number, price, status, four millisecond timestamps, a refund date already
 * formatted as text, and the subjects with their names and prices. It only stores values. A time
 * that reads 0 must be tested before formatting, or it formats as the epoch start.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

/**
 * One order with its subjects. The times are milliseconds; those the order has not reached are 0.
 */
public class OrderDetailBean {
    private String bkjb;
    private long createTime;
    private long payTime;
    private long finishTime;
    private long cancelTime;
    private int orderStatus;
    /**
     * Unlike the long times, the refund moment arrives as a ready string and needs no formatting.
     */
    private String refundSuccessDateStr;
    private String orderNumber;
    /**
     * A double; nothing here checks that it equals the sum of the subject prices.
     */
    private double orderPrice;
    private List<SubjectListsBean> subjectLists;

    public String getBkjb() {return bkjb;}

    public void setBkjb(String bkjb) {this.bkjb = bkjb;}

    public long getCreateTime() {return createTime;}

    public void setCreateTime(long createTime) {this.createTime = createTime;}

    public long getPayTime() {return payTime;}

    public void setPayTime(long payTime) {this.payTime = payTime;}

    public long getFinishTime() {return finishTime;}

    public void setFinishTime(long finishTime) {this.finishTime = finishTime;}

    public long getCancelTime() {return cancelTime;}

    public void setCancelTime(long cancelTime) {this.cancelTime = cancelTime;}

    public int getOrderStatus() {return orderStatus;}

    public void setOrderStatus(int orderStatus) {this.orderStatus = orderStatus;}

    public String getRefundSuccessDateStr() {return refundSuccessDateStr;}

    public void setRefundSuccessDateStr(String refundSuccessDateStr) {this.refundSuccessDateStr = refundSuccessDateStr;}

    public String getOrderNumber() {return orderNumber;}

    public void setOrderNumber(String orderNumber) {this.orderNumber = orderNumber;}

    public double getOrderPrice() {return orderPrice;}

    public void setOrderPrice(double orderPrice) {this.orderPrice = orderPrice;}

    public List<SubjectListsBean> getSubjectLists() {return subjectLists;}

    public void setSubjectLists(List<SubjectListsBean> subjectLists) {this.subjectLists = subjectLists;}

    public static class SubjectListsBean {
        private String name;
        /**
         * Summing doubles can drift: 0.1 + 0.2 gives 0.30000000000000004, so round before display.
         */
        private double price;

        public String getName() {return name;}

        public void setName(String name) {this.name = name;}

        public double getPrice() {return price;}

        public void setPrice(double price) {this.price = price;}
    }
}
