package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of an upload: where the stored file is served.
 */
public class UpLoadSuccessBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
