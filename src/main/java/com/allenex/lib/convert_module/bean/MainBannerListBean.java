/*
 * Holds the banner images as a list of PhotoBean entries, each carrying one filePath string.
 */
package com.allenex.lib.convert_module.bean;

import java.util.List;

/**
 * 继续教育首页的轮播图
 */
public class MainBannerListBean {
    /**
     * This is null until setPhoto is called, so guard it before iterating.
     */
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
