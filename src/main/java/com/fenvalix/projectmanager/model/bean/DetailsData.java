package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DetailsData {

    private BodyBean body;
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
            private zz.M2240 price;
            private zz.M2241 innerprice;
            private String supplierName;
            private String contractCode;
            private int id;
            private int unit;
            private String supplier;
            private String createat;
            private String updateat;
            private zz.M3623 createName;
            private zz.M3624 updateName;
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

            public zz.M2240 getPrice() {
                return price;
            }

            public zz.M2241 getInnerprice() {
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

            public zz.M3623 getCreateName() {
                return createName;
            }

            public zz.M3624 getUpdateName() {
                return updateName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private zz.M4081 MId;
                private String name;
                private String unit;
                private String unitPrice;
                private zz.M4085 supplierId;
                private String total;

                public zz.M4081 getMId() {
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

                public zz.M4085 getSupplierId() {
                    return supplierId;
                }

                public String getTotal() {
                    return total;
                }
            }
        }
    }

    public static class FunctionBean {

        private zz.M1055 functionName;

        public zz.M1055 getFunctionName() {
            return functionName;
        }
    }
}
