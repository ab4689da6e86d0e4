/*
 * Holds one credit-conversion record as it is read back for display. It carries the year, the
 * credit item's name, the whole hours, a free-text note and the review status. It also holds a
 * list of review-log entries, each carrying only an audit message. The class has plain getters and
 * setters and checks nothing.
 */
package com.allenex.lib.convert_module.bean;

import java.util.List;

/**
 * 折算记录详情。creditStatus：2待审核，3已通过，4驳回
 */
public class ConvertRecordDetailBean {
    private String year;
    private String creditName;
    /**
     * Whole hours only, so a fractional amount cannot be held.
     */
    private int creditHour;
    private String creditNote;
    /**
     * This stays 0 until it is set, and 0 matches none of the codes 2, 3 or 4 listed above.
     */
    private int creditStatus;
    /**
     * This is null until setCreditApplyAuditlogs is called, so check it before iterating.
     */
    private List<CreditApplyAuditlogsBean> creditApplyAuditlogs;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreditName() {
        return creditName;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public int getCreditHour() {
        return creditHour;
    }

    public void setCreditHour(int creditHour) {
        this.creditHour = creditHour;
    }

    public String getCreditNote() {
        return creditNote;
    }

    public void setCreditNote(String creditNote) {
        this.creditNote = creditNote;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public List<CreditApplyAuditlogsBean> getCreditApplyAuditlogs() {
        return creditApplyAuditlogs;
    }

    public void setCreditApplyAuditlogs(List<CreditApplyAuditlogsBean> creditApplyAuditlogs) {
        this.creditApplyAuditlogs = creditApplyAuditlogs;
    }

    /**
     * 审核记录，auditMessage为审核意见（可为空）
     */
    public static class CreditApplyAuditlogsBean {
        private String auditMessage;

        public String getAuditMessage() {
            return auditMessage;
        }

        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }
    }
}
