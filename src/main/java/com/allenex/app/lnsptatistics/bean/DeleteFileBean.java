/*
 * Holds one message string, null until set, with no other state.
 */
package com.allenex.app.lnsptatistics.bean;

public class DeleteFileBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
