/*
 * Holds a page of rows under data.data along with a count string. The top-level data field is the
 * nested DataBean; its list holds NewFinanceSecondListBean.DataBeanX.DataBean rows carrying
 * supplier, contract, department and payment strings plus two long timestamps. All fields are
 * read-only, so callers must null-check getData() and then its list before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewFinanceSecondListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String supplierName;
            private String code;
            private String legalPerson;
            private String departName;
            private String id;
            /**
             * money and payPrice are both text. Subtracting "200" from "500" yields 300 only after
             * both have gone through a numeric parse, and a blank or null value fails that parse.
             */
            private String money;
            private String payPrice;
            private String belongType;
            private String content;
            private String supplierId;
            private String contractType;
            private String type;
            /**
             * createAt and createTime are primitive longs, so a missing value reads as 0 rather
             * than null. Every other row field is a String and reads as null when missing.
             */
            private long createAt;
            private String comment;
            private String financialId;
            private long createTime;

            public String getSupplierName() {
                return supplierName;
            }

            public String getCode() {
                return code;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public String getDepartName() {
                return departName;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getBelongType() {
                return belongType;
            }

            public String getContent() {
                return content;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public String getContractType() {
                return contractType;
            }

            public String getType() {
                return type;
            }

            public long getCreateAt() {
                return createAt;
            }

            public String getComment() {
                return comment;
            }

            public String getFinancialId() {
                return financialId;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }

    /**
     * DataBean here is the nested NewFinanceSecondListBean.DataBean, not the DataBeanX.DataBean
     * row type that it lists.
     */
    public static class DataBean {

        private List<NewFinanceSecondListBean.DataBeanX.DataBean> data;
        /**
         * count is a String held apart from the list. Nothing here ties it to data.size(), so it
         * has to be parsed on its own before any paging math.
         */
        private String count;

        public List<NewFinanceSecondListBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getCount() {
            return count;
        }
    }
}
