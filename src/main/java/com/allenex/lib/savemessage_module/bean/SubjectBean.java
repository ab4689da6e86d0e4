/*
 * Holds a list of ResultArrBean entries, each describing one subject by id, subjectCode, name and
 * price, plus a selection flag and several status values. The outer object only stores and returns
 * the list by reference, and it is null until setResultArr runs. Unlike the ApplyMessageBean
 * types, neither class here implements Serializable.
 */
package com.allenex.lib.savemessage_module.bean;

import java.util.List;

public class SubjectBean {

    private List<ResultArrBean> resultArr;

    public List<ResultArrBean> getResultArr() {
        return resultArr;
    }

    public void setResultArr(List<ResultArrBean> resultArr) {
        this.resultArr = resultArr;
    }

    public static class ResultArrBean {
        /**
         * cheak starts false; isCheak follows the JavaBean boolean naming, so reflection-based
         * tools see a property named cheak.
         */
        private boolean cheak;

        public void setCheak(boolean cheak) {
            this.cheak = cheak;
        }

        public boolean isCheak() {
            return cheak;
        }

        private int id;
        private String subjectCode;
        private String name;
        /**
         * price is a double, so sums of several prices carry binary rounding, for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double price;
        /**
         * isNeed is an int starting at 0, while isPass, isSignUp and canUpdate are Strings
         * starting null; none of their values are checked here.
         */
        private int isNeed;
        private String isPass;
        private String isSignUp;
        private String canUpdate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIsNeed() {
            return isNeed;
        }

        public void setIsNeed(int isNeed) {
            this.isNeed = isNeed;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(String isSignUp) {
            this.isSignUp = isSignUp;
        }

        public String getCanUpdate() {
            return canUpdate;
        }

        public void setCanUpdate(String canUpdate) {
            this.canUpdate = canUpdate;
        }
    }
}
