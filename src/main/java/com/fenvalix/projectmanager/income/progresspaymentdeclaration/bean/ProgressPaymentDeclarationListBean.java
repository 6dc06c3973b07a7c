/*
 * Holds one page of the declaration list: an overall total and rows with each declaration's
 * status, id, name, first party and signer name, all as strings. The class has only getters.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.List;

public class ProgressPaymentDeclarationListBean {

    /**
     * An int, unlike the row fields, so it reads 0 if never set.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String status;
        private String id;
        private String declareName;
        private String firstParty;
        private String userName;

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getUserName() {
            return userName;
        }
    }
}
