package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class FeedBackHistoryBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private zz.M2620 id;
            private String suggestion;
            private String createAt;
            private zz.M2623 status;

            public zz.M2620 getId() {
                return id;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public String getCreateAt() {
                return createAt;
            }

            public zz.M2623 getStatus() {
                return status;
            }
        }
    }
}
