/*
 * Holds a paged list response: an outer object wraps a body with an int total and a list of
 * entries, and each entry has an int id, a status and three further strings. Nothing here assigns
 * the values, and callers read them only through getters, so an absent number reads as 0 and an
 * absent string as null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Nothing here ties total to list.size(), so the two can differ.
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

            private int id;
            private String status;
            private String epcname;
            private String partyb;
            private String partyASignatory;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getEpcname() {
                return epcname;
            }

            public String getPartyb() {
                return partyb;
            }

            public String getPartyASignatory() {
                return partyASignatory;
            }
        }
    }
}
