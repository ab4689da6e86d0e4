/*
 * Holds a single path string, null until set, with plain accessors.
 */
package com.allenex.app.lnsptatistics.bean;

public class UpLoadSuccessBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
