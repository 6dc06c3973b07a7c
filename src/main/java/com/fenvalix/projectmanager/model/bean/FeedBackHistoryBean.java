/*
 * Holds a page of past feedback entries. The body carries the total count and the row list, and
 * each row keeps its id, suggestion, creation time and status as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeedBackHistoryBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total is an int, so it reads 0 both when it was never set and when it was set to zero.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String suggestion;
            private String createAt;
            private String status;

            public String getId() {
                return id;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public String getCreateAt() {
                return createAt;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
