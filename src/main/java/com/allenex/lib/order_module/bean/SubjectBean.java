/*
 * Models a list of subject entries, each a ResultArrBean holding an id, code, name, price and
 * several flags. The outer bean only wraps the list, and the entries are plain mutable holders
 * with no logic. Any meaning of the flag values comes from the code that fills and reads them.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

public class SubjectBean {

    private List<ResultArrBean> resultArr;

    public List<ResultArrBean> getResultArr() {
        return resultArr;
    }

    public void setResultArr(List<ResultArrBean> resultArr) {
        this.resultArr = resultArr;
    }

    public static class ResultArrBean{
        private boolean cheak;
        private int id;
        private String subjectCode;
        private String name;
        /**
         * price is a double, so the sum of several prices can carry binary rounding error.
         */
        private double price;
        /**
         * isNeed is an int, while isPass, isSignUp and canUpdate are Strings and cheak is a
         * boolean, so each comparison must match its field's type.
         */
        private int isNeed;
        private String isPass;
        private String isSignUp;
        private String canUpdate;

        public void setCheak(boolean cheak) {this.cheak = cheak;}

        public boolean isCheak() {return cheak;}

        public int getId() {return id;}

        public void setId(int id) {this.id = id;}

        public String getSubjectCode() {return subjectCode;}

        public void setSubjectCode(String subjectCode) {this.subjectCode = subjectCode;}

        public String getName() {return name;}

        public void setName(String name) {this.name = name;}

        public double getPrice() {return price;}

        public void setPrice(double price) {this.price = price;}

        public int getIsNeed() {return isNeed;}

        public void setIsNeed(int isNeed) {this.isNeed = isNeed;}

        public String getIsPass() {return isPass;}

        public void setIsPass(String isPass) {this.isPass = isPass;}

        public String getIsSignUp() {return isSignUp;}

        public void setIsSignUp(String isSignUp) {this.isSignUp = isSignUp;}

        public String getCanUpdate() {return canUpdate;}

        public void setCanUpdate(String canUpdate) {this.canUpdate = canUpdate;}
    }
}
