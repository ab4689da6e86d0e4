/*
 * Holds the isDalian flag and a message; the primitive flag defaults to false, so unset and false
 * look the same.
 */
package com.allenex.app.lnsptatistics.bean;

public class IsDalianBean {

    private boolean isDalian;
    private String message;

    public boolean isIsDalian() {
        return isDalian;
    }

    public void setIsDalian(boolean isDalian) {
        this.isDalian = isDalian;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
