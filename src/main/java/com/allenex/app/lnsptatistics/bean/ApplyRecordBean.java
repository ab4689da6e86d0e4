/*
 * Wraps a paged list of records two levels deep: the outer object holds a MapplyListBean, which
 * holds the ListBean rows. getList reaches through both levels so the paging interface can read
 * the rows directly. Each row keeps an id, a type, a status and two dates as numbers, plus one
 * display name.
 */
package com.allenex.app.lnsptatistics.bean;

import com.allenex.lib.base_module.view.listview.page.PageInterface;
import java.util.List;

public class ApplyRecordBean implements PageInterface<ApplyRecordBean.MapplyListBean.ListBean> {

    private MapplyListBean mapplyList;

    @Override
    public List<MapplyListBean.ListBean> getList() {
        // Yields null, not an empty list, both when mapplyList is null and when its own list is
        // null, so callers must check for null before iterating.
        return mapplyList == null ? null : mapplyList.getList();
    }

    public MapplyListBean getMapplyList() {
        return mapplyList;
    }

    public void setMapplyList(MapplyListBean mapplyList) {
        this.mapplyList = mapplyList;
    }

    public static class MapplyListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record row; type and status are plain ints whose values are not checked here, and
         * typeName is kept beside type as text.
         */
        public static class ListBean {

            private int id;
            private int type;
            private String typeName;
            private int status;
            /**
             * Both dates are longs, so values above 2147483647 fit without overflow.
             */
            private long applydate;
            private long replydate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getApplydate() {
                return applydate;
            }

            public void setApplydate(long applydate) {
                this.applydate = applydate;
            }

            public long getReplydate() {
                return replydate;
            }

            public void setReplydate(long replydate) {
                this.replydate = replydate;
            }
        }
    }
}
