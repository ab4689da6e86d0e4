/*
 * Holds the enrolment summary shown before paying. Each field has a plain getter and setter and
 * there is no other logic; unset numeric fields read 0.
 */
package com.allenex.lib.savemessage_module.bean;

/**
 * The enrolment to pay for: person, level (bkjb), subjects, exam place, price and order status (1 = unpaid).
 */
public class BuyInformationBean {
    private String name;
    private String credentialsno;
    private String bkjb;
    private String bkkmName;
    private String bmddhName;
    /**
     * The enrolment id is an int here, while SelectSubjectApiService.saveSubject takes it as a
     * String, so passing it there needs a conversion to text.
     */
    private int infoId;
    /**
     * A double keeps a fractional price such as 45.5; rounding and display formatting are left to
     * the reader.
     */
    private double orderPrice;
    /**
     * An unset status reads 0, which is distinct from the unpaid value 1.
     */
    private int orderStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredentialsno() {
        return credentialsno;
    }

    public void setCredentialsno(String credentialsno) {
        this.credentialsno = credentialsno;
    }

    public String getBkjb() {
        return bkjb;
    }

    public void setBkjb(String bkjb) {
        this.bkjb = bkjb;
    }

    public String getBkkmName() {
        return bkkmName;
    }

    public void setBkkmName(String bkkmName) {
        this.bkkmName = bkkmName;
    }

    public String getBmddhName() {
        return bmddhName;
    }

    public void setBmddhName(String bmddhName) {
        this.bmddhName = bmddhName;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
