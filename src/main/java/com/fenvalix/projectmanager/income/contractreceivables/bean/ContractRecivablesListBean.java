package com.fenvalix.projectmanager.income.contractreceivables.bean;

import java.util.List;

public class ContractRecivablesListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1569 status;
        private String id;
        private String declareName;
        private zz.M1572 firstParty;
        private zz.M1573 userName;

        public zz.M1569 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1572 getFirstParty() {
            return firstParty;
        }

        public zz.M1573 getUserName() {
            return userName;
        }
    }
}
