package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class NoticeListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends ListBean> list;
        private int total;

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String title;
            private int id;
            private String createAt;
            private zz.M3573 isReadCount;
            private zz.M3574 readCount;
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

            public zz.M3573 getIsReadCount() {
                return isReadCount;
            }

            public zz.M3574 getReadCount() {
                return readCount;
            }

            public int getIsRead() {
                return isRead;
            }
        }
    }
}
