/*
 * Holds a paged stock list in a body under the name lists. Each entry gives material model, name,
 * unit, price, validatestock, total price, code, stock in and out, transfers in and out,
 * backstock, supplier, project name and bill name, all as strings. Only the entry type is
 * Serializable, and only its total price can be replaced after loading.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialRepertoryBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * ListsBean implements Serializable while the outer and body classes do not, so single
         * entries can be serialized, but serializing the whole response object throws
         * NotSerializableException.
         */
        public static class ListsBean implements Serializable {

            private String materialmodel;
            private String name;
            private String unit;
            /**
             * price and totalprice are strings; a recomputed total, for example price 2.5 times 4
             * units giving 10.0, must be formatted back to a string before setTotalprice.
             */
            private String price;
            private String validatestock;
            private String totalprice;
            private String code;
            /**
             * The stock movement counts are each strings, so any balance across the in, out,
             * transfer and back values has to be parsed and computed by the caller.
             */
            private String instock;
            private String outstock;
            private String transferinstock;
            private String transferoutstock;
            private String backstock;
            private String supplier;
            private String projectName;
            private String billName;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getPrice() {
                return price;
            }

            public String getValidatestock() {
                return validatestock;
            }

            public String getTotalprice() {
                return totalprice;
            }

            /**
             * The only setter in the class; it overwrites whatever total price was loaded.
             */
            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getCode() {
                return code;
            }

            public String getInstock() {
                return instock;
            }

            public String getOutstock() {
                return outstock;
            }

            public String getTransferinstock() {
                return transferinstock;
            }

            public String getTransferoutstock() {
                return transferoutstock;
            }

            public String getBackstock() {
                return backstock;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getBillName() {
                return billName;
            }
        }
    }
}
