/*
 * Models rows reached through body, then rows. Each row holds two int ids and seven Strings,
 * including the quantities, unit and total. Values are only read here, so they stay null or 0
 * unless filled reflectively.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BranchWorkListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int id;
            private int priceMasterId;
            /**
             * The field is spelled predictquantities while its getter is getPredictQuantities.
             * Anything that matches by field name sees the lowercase form, and anything that
             * matches by getter name sees the camel-case form.
             */
            private String predictquantities;
            private String quantities;
            private String name;
            private String unit;
            private String code;
            private String type;
            /**
             * total is a String like the quantities, so numeric use needs parsing by the caller.
             */
            private String total;

            public int getId() {
                return id;
            }

            public int getPriceMasterId() {
                return priceMasterId;
            }

            public String getPredictQuantities() {
                return predictquantities;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getCode() {
                return code;
            }

            public String getType() {
                return type;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
