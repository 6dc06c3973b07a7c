package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.Collection;

public class ProgressPaymentDeclarationListBean {

    private int total;
    private Collection<? extends RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1539 status;
        private String id;
        private String declareName;
        private zz.M1542 firstParty;
        private zz.M1543 userName;

        public zz.M1539 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public zz.M1542 getFirstParty() {
            return firstParty;
        }

        public zz.M1543 getUserName() {
            return userName;
        }
    }
}
