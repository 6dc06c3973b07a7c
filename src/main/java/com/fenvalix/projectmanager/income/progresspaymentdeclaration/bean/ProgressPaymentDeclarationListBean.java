package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.List;

public class ProgressPaymentDeclarationListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1542 status;
        private String id;
        private String declareName;
        private zz.M1545 firstParty;
        private zz.M1546 userName;

        public zz.M1542 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1545 getFirstParty() {
            return firstParty;
        }

        public zz.M1546 getUserName() {
            return userName;
        }
    }
}
