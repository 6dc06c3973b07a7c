package com.fenvalix.projectmanager.income.completionsettlement.bean;

import java.util.Collection;

public class CompletionSettlementListBean {

    private int total;
    private Collection<? extends RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1571 status;
        private String id;
        private String declareName;
        private zz.M1574 firstParty;
        private zz.M1575 userName;

        public zz.M1571 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1574 getFirstParty() {
            return firstParty;
        }

        public zz.M1575 getUserName() {
            return userName;
        }
    }
}
