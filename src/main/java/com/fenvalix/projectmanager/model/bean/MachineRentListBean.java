/*
 * Read-only holder for a paged result: the outer object wraps a body, and the body carries a total
 * count beside a list of rows, each with an id, equipment name, party B, party A signatory and
 * status.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MachineRentListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total is kept apart from list, so it need not equal list.size(); an unassigned value
         * reads as 0.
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
            private String equipmentName;
            private String partyB;
            private String partyASignatory;
            private String status;

            public int getId() {
                return id;
            }

            public String getEquipmentName() {
                return equipmentName;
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
