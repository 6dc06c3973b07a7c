package com.fenvalix.projectmanager.income.revenuecontract.bean;

import java.util.List;

public class RecenueContractListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1558 status;
        private String id;
        private String contractName;
        private zz.M1561 firstParty;
        private zz.M1562 userName;

        public zz.M1558 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public zz.M1561 getFirstParty() {
            return firstParty;
        }

        public zz.M1562 getUserName() {
            return userName;
        }
    }
}
