/*
 * Models a page of notices. The body carries a list of notice rows together with a separate total
 * count, and each row holds a title, an id, a creation time, two read counts kept as text and an
 * int read flag. The fields have no setters, so they are filled only by writing them directly.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NoticeListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        /**
         * Total is held apart from the list and is never derived from its size, so the two can
         * disagree; when unset it reads as 0.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String title;
            private int id;
            private String createAt;
            private String isReadCount;
            private String readCount;
            /**
             * Because isRead is an int, an unset value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int isRead;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public String getCreateAt() {
                return createAt;
            }

            public String getIsReadCount() {
                return isReadCount;
            }

            public String getReadCount() {
                return readCount;
            }

            public int getIsRead() {
                return isRead;
            }
        }
    }
}
