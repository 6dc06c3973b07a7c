/*
 * Holds a page of contracts: a total plus rows, and each row has a contract code, a supplier id
 * and a partyb value, all as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ContractsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Nothing here ties total to rows.size(), so the two can differ.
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

            private String code;
            private String supplierId;
            private String partyb;

            public String getCode() {
                return code;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public String getPartyb() {
                return partyb;
            }
        }
    }
}
