/*
 * Wraps a paged list of transport records behind a body that also holds the total count. Each
 * record has an int id, start and end sites, party names and a status string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class TransportListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Independent of list length, so it can differ from list.size().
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
            private String startSite;
            private String endSite;
            private String partyB;
            private String partyASignatory;
            /**
             * Status is free text here; the class defines no set of allowed values.
             */
            private String status;

            public int getId() {
                return id;
            }

            public String getStartSite() {
                return startSite;
            }

            public String getEndSite() {
                return endSite;
            }

            public String getPartyB() {
                return partyB;
            }

            public String getPartyASignatory() {
                return partyASignatory;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
