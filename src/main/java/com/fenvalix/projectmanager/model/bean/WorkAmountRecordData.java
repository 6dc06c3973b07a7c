/*
 * Wraps a paged list of quantity records under body, next to a total count. Each record holds an
 * id, type, signing date, name, unit, completed quantity and creator, read through getters. Three
 * further fields are writable through setters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkAmountRecordData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListsBean> lists;
        /**
         * total is stored apart from lists and need not equal lists.size().
         */
        private int total;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }

        public static class ListsBean {

            private String industryTypeCode;
            private String pricingCode;
            /**
             * An int, so an unset value reads as 0.
             */
            private int overQuantity;
            private int id;
            private String ftype;
            /**
             * Dates and quantities are strings with no parsing or format check here.
             */
            private String signeddate;
            private String name;
            private String unit;
            private String completquanty;
            private String createname;

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public void setPricingCode(String pricingCode) {
                this.pricingCode = pricingCode;
            }

            public void setOverQuantity(int overQuantity) {
                this.overQuantity = overQuantity;
            }

            public int getId() {
                return id;
            }

            public String getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getCompletquanty() {
                return completquanty;
            }

            public String getCreatename() {
                return createname;
            }
        }
    }
}
