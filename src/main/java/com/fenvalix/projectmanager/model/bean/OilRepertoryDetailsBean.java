/*
 * Models the details of a single stock item. The body wraps one item whose fields mirror a list
 * row: code, name, model, price, unit, available stock, total price, in, out and transfer
 * quantities, supplier, project and bill name. It also carries a virtual stock figure. Every value
 * is a string and there are no setters, so the data is filled only by writing fields directly and
 * is read-only afterwards.
 */
package com.fenvalix.projectmanager.model.bean;

public class OilRepertoryDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private OilBean oil;

        public OilBean getOil() {
            return oil;
        }

        /**
         * Unlike the list row in OilRepertoryBean, this class does not implement Serializable.
         */
        public static class OilBean {

            private String code;
            private String name;
            /**
             * This field is spelled materialModel, while the list row in OilRepertoryBean spells
             * it materialmodel, so a name-matching mapper fills the two from differently cased
             * keys.
             */
            private String materialModel;
            private String price;
            private String unit;
            private String validatestock;
            private String totalprice;
            private String instock;
            private String outstock;
            private String transferinstock;
            private String transferoutstock;
            /**
             * Virtualstock appears only in this detail view and has no counterpart in the list
             * row.
             */
            private String virtualstock;
            private String supplier;
            private String projectName;
            private String billName;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getMaterialModel() {
                return materialModel;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getValidatestock() {
                return validatestock;
            }

            public String getTotalprice() {
                return totalprice;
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

            public String getVirtualstock() {
                return virtualstock;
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
