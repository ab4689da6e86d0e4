/*
 * Data holders for one credit-conversion application form as parsed from the server: the
 * conversion settings and the list of fields the user must fill. Field type and content type
 * arrive as objects wrapping a string value, held in TypeBean.
 */
package com.allenex.lib.convert_module.bean;

import java.util.List;

/**
 * 一种折算方式的申请表：折算配置和要填写的字段
 */
public class ApplyCreditInfoBean {
    private CreditConfBean creditConf;
    private List<CreditContentListBean> creditContentList;

    public CreditConfBean getCreditConf() {
        return creditConf;
    }

    public void setCreditConf(CreditConfBean creditConf) {
        this.creditConf = creditConf;
    }

    public List<CreditContentListBean> getCreditContentList() {
        return creditContentList;
    }

    public void setCreditContentList(List<CreditContentListBean> creditContentList) {
        this.creditContentList = creditContentList;
    }

    /**
     * Settings that apply to the whole form, not to one field.
     */
    public static class CreditConfBean {
        /** 每单位数量折算的学分 */
        private int creditHour;
        /** 折算说明（HTML） */
        private String creditNote;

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
    }

    /**
     * fieldType：1下拉框，2输入框，3日期；输入框的contentType：1文本，2数字，3附件图片
     */
    public static class CreditContentListBean {
        private String code;
        private String name;
        private TypeBean fieldType;
        private TypeBean contentType;
        private int fieldLength;
        /** 下拉框的选项，JSON {code:name} */
        private String selectInfo;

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

        public TypeBean getFieldType() {
            return fieldType;
        }

        public void setFieldType(TypeBean fieldType) {
            this.fieldType = fieldType;
        }

        public TypeBean getContentType() {
            return contentType;
        }

        public void setContentType(TypeBean contentType) {
            this.contentType = contentType;
        }

        public int getFieldLength() {
            return fieldLength;
        }

        public void setFieldLength(int fieldLength) {
            this.fieldLength = fieldLength;
        }

        public String getSelectInfo() {
            return selectInfo;
        }

        public void setSelectInfo(String selectInfo) {
            this.selectInfo = selectInfo;
        }
    }

    /**
     * Wraps a type code as a string, so compare getValue() against "1", "2" or "3" as text, not as
     * numbers.
     */
    public static class TypeBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
