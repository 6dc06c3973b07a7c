package com.fenvalix.projectmanager.income.completionsettlement.bean;

import java.util.List;

public class CompletionSettlementListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1574 status;
        private String id;
        private String declareName;
        private zz.M1577 firstParty;
        private zz.M1578 userName;

        public zz.M1574 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1577 getFirstParty() {
            return firstParty;
        }

        public zz.M1578 getUserName() {
            return userName;
        }
    }
}
