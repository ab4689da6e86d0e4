/*
 * Holds the save answer as one list of FmFileBean entries, each pairing a picture type with its
 * image URL.
 */
package com.allenex.lib.savemessage_module.bean;

import java.util.List;

/**
 * Answer of saving a new person's sign-up info: the photos already on file, by type (1, 14, 15,
 * 16).
 */
public class SavaMessageBean {
    /**
     * Nothing here removes duplicates or sorts, so entries stay in the order and number they were
     * set.
     */
    private List<FmFileBean> fmFile;

    public List<FmFileBean> getFmFile() {
        return fmFile;
    }

    public void setFmFile(List<FmFileBean> fmFile) {
        this.fmFile = fmFile;
    }

    /**
     * Static, so an entry can be created without an outer SavaMessageBean; it holds one stored
     * picture.
     */
    public static class FmFileBean {
        private int picType;
        private String imgUrl;

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
