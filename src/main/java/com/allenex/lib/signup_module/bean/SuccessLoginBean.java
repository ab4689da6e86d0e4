/*
 * Holds the single user id returned; it is a String, matching getUserSubjects' String parameter.
 */
package com.allenex.lib.signup_module.bean;

/**
 * 登录后查到的考生id
 */
public class SuccessLoginBean {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
