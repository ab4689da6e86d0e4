/*
 * Serves pMessageVoList to the paging interface through getList, which returns the same reference
 * as getPMessageVoList and null when unset. Each PMessageVoListBean holds a name, content and
 * showPublishDate, all strings.
 */
package com.allenex.app.lnsptatistics.bean;

import com.allenex.lib.base_module.view.listview.page.PageInterface;
import java.util.List;

public class SystemMessageListBean implements PageInterface<SystemMessageListBean.PMessageVoListBean> {

    private List<PMessageVoListBean> pMessageVoList;

    @Override
    public List<PMessageVoListBean> getList() {
        return pMessageVoList;
    }

    public List<PMessageVoListBean> getPMessageVoList() {
        return pMessageVoList;
    }

    public void setPMessageVoList(List<PMessageVoListBean> pMessageVoList) {
        this.pMessageVoList = pMessageVoList;
    }

    public static class PMessageVoListBean {

        private String name;
        private String content;
        /**
         * Kept as a String and shown as given; sorting or comparing by it needs parsing first,
         * since text order and date order can differ.
         */
        private String showPublishDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShowPublishDate() {
            return showPublishDate;
        }

        public void setShowPublishDate(String showPublishDate) {
            this.showPublishDate = showPublishDate;
        }
    }
}
