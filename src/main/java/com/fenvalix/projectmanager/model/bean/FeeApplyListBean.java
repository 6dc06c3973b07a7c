/*
 * Holds a paged list of fee applications. The outer object wraps a BodyBean, which carries the row
 * list and a total count, and each ListBean row exposes its values through read-only getters. No
 * setters exist, so fields are filled only from inside the class or by reflection. Unset strings
 * and lists read as null, and numbers read as 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeeApplyListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        /**
         * total is an int, so a missing count and a count of zero both read 0.
         */
        private int total;

        /**
         * Returns the stored field itself, not a copy, so changes to the list show through every
         * reference to this body.
         */
        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private int id;
            private String applicantName;
            private String total;
            private String updateAt;
            private String departName;
            private String state;
            private String red;

            public int getId() {
                return id;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getTotal() {
                return total;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getDepartName() {
                return departName;
            }

            public String getState() {
                return state;
            }

            public String getRed() {
                return red;
            }
        }
    }
}
