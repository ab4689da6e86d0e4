/*
 * Holds one page of system notices. getList, required by PageInterface, returns the same list as
 * getSystemNoticeVOList, so paging code and direct readers work on one object.
 */
package com.allenex.lib.signup_module.bean;

import com.allenex.lib.base_module.view.listview.page.PageInterface;

import java.util.List;

/**
 * 系统公告的一页
 */
public class MainListBean implements PageInterface<MainListBean.SystemNoticeVOListBean> {

    private List<SystemNoticeVOListBean> systemNoticeVOList;

    /**
     * This returns the same reference as the plain getter, and the setter replaces what both
     * return. A null list, if one is set, reaches the paging code unchanged.
     */
    @Override
    public List<SystemNoticeVOListBean> getList() {
        return systemNoticeVOList;
    }

    public List<SystemNoticeVOListBean> getSystemNoticeVOList() {
        return systemNoticeVOList;
    }

    public void setSystemNoticeVOList(List<SystemNoticeVOListBean> systemNoticeVOList) {
        this.systemNoticeVOList = systemNoticeVOList;
    }

    /**
     * One notice. MainBannerListBean.PhotoBean extends this class, so adding or renaming a field
     * here also changes the banner entries.
     */
    public static class SystemNoticeVOListBean {

        private String noticeTitle;
        /**
         * path is kept beside noticeContent, so a notice can carry a path as well as inline
         * content.
         */
        private String path;
        private String noticeContent;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }
    }
}
