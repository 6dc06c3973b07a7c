/*
 * Models a nested detail response: a body wrapping one material record, plus a separate list of
 * function names. Callers walk body, then materialInfo, then its item list. Any level is null when
 * it was never set, so each step needs its own null check. Nothing in these classes assigns the
 * fields, so they keep Java defaults unless they are filled from outside, for example by
 * reflection.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DetailsData {

    private BodyBean body;
    /**
     * Sits beside body rather than inside it, so the function list can be read even when body is
     * null.
     */
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private MaterialInfoBean materialInfo;

        public MaterialInfoBean getMaterialInfo() {
            return materialInfo;
        }

        public static class MaterialInfoBean {

            private String code;
            private String name;
            private String type;
            private String unitName;
            private String materialmodel;
            /**
             * price and innerprice are text, so any arithmetic needs parsing first; parsing null
             * or non-numeric text throws, so check before converting.
             */
            private String price;
            private String innerprice;
            private String supplierName;
            private String contractCode;
            /**
             * id and unit are primitives, so a missing value reads as 0 and cannot be told apart
             * from a real zero.
             */
            private int id;
            private int unit;
            /**
             * supplier and supplierName are two separate values, as are unit and unitName; neither
             * is derived from the other here.
             */
            private String supplier;
            private String createat;
            private String updateat;
            private String createName;
            private String updateName;
            /**
             * Has no initializer, so it is null rather than empty when unset; guard before
             * iterating.
             */
            private List<ListBean> list;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getPrice() {
                return price;
            }

            public String getInnerprice() {
                return innerprice;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getId() {
                return id;
            }

            public int getUnit() {
                return unit;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getCreateat() {
                return createat;
            }

            public String getUpdateat() {
                return updateat;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateName() {
                return updateName;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * ListBean declares unit as a String while the enclosing MaterialInfoBean declares
             * unit as an int, so values cannot be compared or copied between them without
             * conversion.
             */
            public static class ListBean {

                private String MId;
                private String name;
                private String unit;
                /**
                 * unitPrice and total are text, like the parent's price fields, so parse them
                 * before any sum.
                 */
                private String unitPrice;
                private String supplierId;
                private String total;

                public String getMId() {
                    return MId;
                }

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public String getTotal() {
                    return total;
                }
            }
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
