/*
 * Holds a list of PhotoBean entries, each with a single filePath string; the list and each path
 * stay null until set.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class MainBannerListBean {

    private List<PhotoBean> photo;

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public static class PhotoBean {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
