/*
 * Holds a paged list of material records in a body, next to a list of function names. Each record
 * gives QR code, id, name, model, supplier name and supplier, a BigDecimal price, code, unit,
 * contract code, project id, level and a nested list of rows with name, total, unit and an int
 * MId. The record layout is close to MaterialDetailBean's, but projectId is a string here and
 * price a BigDecimal.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class MaterialMachineOilData {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private int total;
        /**
         * The list field is named materialInfoList, not list; the total beside it is not derived
         * from its size.
         */
        private List<MaterialInfoListBean> materialInfoList;

        public int getTotal() {
            return total;
        }

        public List<MaterialInfoListBean> getMaterialInfoList() {
            return materialInfoList;
        }

        public static class MaterialInfoListBean {

            private String qrCode;
            private int id;
            private String name;
            private String materialmodel;
            private String supplierName;
            /**
             * BigDecimal keeps exact decimals; it may be null, so check before calling compareTo
             * or arithmetic methods.
             */
            private BigDecimal price;
            private String code;
            private String unitName;
            private String contractCode;
            private String projectId;
            /**
             * supplier and supplierName are two distinct string fields; this class does nothing to
             * keep them consistent.
             */
            private String supplier;
            /**
             * Nested rows share the shape of MaterialDetailBean's ListBean but are a separate
             * class, so the two types cannot be swapped.
             */
            private List<ListBean> list;
            private int level;

            public String getQrCode() {
                return qrCode;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public String getCode() {
                return code;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getSupplier() {
                return supplier;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getLevel() {
                return level;
            }

            public static class ListBean {

                private String name;
                private String total;
                private String unit;
                private int MId;

                public String getName() {
                    return name;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnit() {
                    return unit;
                }

                public int getMId() {
                    return MId;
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
