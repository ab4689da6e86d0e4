/*
 * Carries the choices a conversion form offers: the years as plain strings, and the credit
 * options, each an id with a display name in creditName.
 */
package com.allenex.lib.convert_module.bean;

import java.util.List;

/**
 * 可折算的年度和折算方式
 */
public class YearAndCreditListBean {
    /**
     * Years are text, the same type as ConvertRecordDetailBean.year.
     */
    private List<String> yearList;
    private List<CreditConfListBean> creditConfList;

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    public List<CreditConfListBean> getCreditConfList() {
        return creditConfList;
    }

    public void setCreditConfList(List<CreditConfListBean> creditConfList) {
        this.creditConfList = creditConfList;
    }

    public static class CreditConfListBean {
        /**
         * This is the option's numeric key; creditName is only its label.
         */
        private long id;
        private String creditName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCreditName() {
            return creditName;
        }

        public void setCreditName(String creditName) {
            this.creditName = creditName;
        }
    }
}
