package com.fenvalix.projectmanager.income.contractreceivables.bean;

import java.util.Collection;

public class ContractRecivablesListBean {

    private int total;
    private Collection<? extends RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1566 status;
        private String id;
        private String declareName;
        private zz.M1569 firstParty;
        private zz.M1570 userName;

        public zz.M1566 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1569 getFirstParty() {
            return firstParty;
        }

        public zz.M1570 getUserName() {
            return userName;
        }
    }
}
