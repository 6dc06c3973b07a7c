/*
 * A page of contract entries under body: an int total and a list of items, each with an int id,
 * the subcontractor and party names, a signatory and a status text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProfessionContractBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total is a separate int and is not computed from list, so it can differ from
         * list.size(); it reads 0 when unset.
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
            private String subcontractorsname;
            private String partyb;
            private String partyasignatory;
            private String status;

            public int getId() {
                return id;
            }

            public String getSubcontractorsname() {
                return subcontractorsname;
            }

            public String getPartyb() {
                return partyb;
            }

            public String getPartyasignatory() {
                return partyasignatory;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
