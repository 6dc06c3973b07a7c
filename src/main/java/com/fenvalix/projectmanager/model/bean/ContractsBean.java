package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ContractsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public Collection<? extends RowsBean> getRows() {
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
