package com.fenvalix.projectmanager.income.revenuecontract.bean;

import java.util.Collection;

public class RecenueContractListBean {

    private int total;
    private Collection<? extends RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1555 status;
        private String id;
        private String contractName;
        private zz.M1558 firstParty;
        private zz.M1559 userName;

        public zz.M1555 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public zz.M1558 getFirstParty() {
            return firstParty;
        }

        public zz.M1559 getUserName() {
            return userName;
        }
    }
}
