/*
 * Holds access_token, refresh_token and error strings under underscore names that the accessors
 * keep, as in getAccess_token; TokenBean has these three plus error_description.
 */
package com.allenex.app.lnsptatistics.bean;

public class RefreshTokenBean {

    private String access_token;
    private String refresh_token;
    private String error;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
