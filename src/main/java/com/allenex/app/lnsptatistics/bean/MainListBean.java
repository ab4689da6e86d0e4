/*
 * Exposes one announcement list both as getAnnouncement and, for the paging interface, as getList.
 * Both return the same reference, so a change made through one is seen through the other. Each
 * AnnouncementBean holds a title, a path and content text.
 */
package com.allenex.app.lnsptatistics.bean;

import com.allenex.lib.base_module.view.listview.page.PageInterface;
import java.util.List;

public class MainListBean implements PageInterface<MainListBean.AnnouncementBean> {

    private List<AnnouncementBean> announcement;

    @Override
    public List<AnnouncementBean> getList() {
        // Returns the field as it is, so a missing list reaches the paging code as null.
        return announcement;
    }

    public List<AnnouncementBean> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<AnnouncementBean> announcement) {
        this.announcement = announcement;
    }

    public static class AnnouncementBean {

        private String title;
        private String path;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
