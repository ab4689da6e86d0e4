package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of submitting the enrolment for review: the status it now has.
 */
public class SubmitSuccessBean {
    private String statusName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
