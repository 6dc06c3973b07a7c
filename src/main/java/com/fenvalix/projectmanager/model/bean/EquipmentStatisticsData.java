/*
 * Holds statistics rows under body, together with an int total. Each row carries identifiers, a
 * name and code, a model, price fields, a type, a signed date, a bill name and a creator name. All
 * of these are strings except id, the only primitive.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EquipmentStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListsBean> lists;
        /**
         * total is stored apart from lists and is not computed from its size here, so the two can
         * differ.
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
            private String materialInfoId;
            private String contractCode;
            private String name;
            private String code;
            /**
             * id is an int and reads as 0 when unset; materialInfoId is a string, so the two are
             * not interchangeable.
             */
            private int id;
            private String materialmodel;
            private String complete;
            /**
             * Any arithmetic on unitprice and totalprice, such as 100 × 3 = 300, needs each string
             * parsed first.
             */
            private String unitprice;
            private String totalprice;
            private String ftype;
            /**
             * signeddate is plain text; no date format is enforced here.
             */
            private String signeddate;
            private String billname;
            private String createName;

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public String getMaterialInfoId() {
                return materialInfoId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getComplete() {
                return complete;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public String getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillname() {
                return billname;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
