/*
 * Holds the home banner list. Each PhotoBean inherits a notice's title, path and content and adds
 * the picture address, so a banner carries everything needed to open its notice.
 */
package com.allenex.lib.signup_module.bean;

import java.util.List;

/**
 * 报名首页轮播图：每张图片及其对应的通知
 */
public class MainBannerListBean {

    private List<PhotoBean> photo;

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    /** 一张轮播图：图片地址及其对应的通知 */
    public static class PhotoBean extends MainListBean.SystemNoticeVOListBean {

        /**
         * This is the picture address; it is separate from the inherited path field of the notice.
         */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
