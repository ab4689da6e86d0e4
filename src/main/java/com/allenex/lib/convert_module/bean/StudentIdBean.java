/*
 * Wraps one long studentId, so a bean that was never set reports 0, never null.
 */
package com.allenex.lib.convert_module.bean;

/**
 * 学籍号：继续教育系统中与身份证号、姓名对应的学员id
 */
public class StudentIdBean {
    private long studentId;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
