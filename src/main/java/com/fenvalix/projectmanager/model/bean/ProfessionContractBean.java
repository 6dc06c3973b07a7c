package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ProfessionContractBean {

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

            private int id;
            private String subcontractorsname;
            private zz.M2885 partyb;
            private zz.M2886 partyasignatory;
            private String status;

            public int getId() {
                return id;
            }

            public String getSubcontractorsname() {
                return subcontractorsname;
            }

            public zz.M2885 getPartyb() {
                return partyb;
            }

            public zz.M2886 getPartyasignatory() {
                return partyasignatory;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
