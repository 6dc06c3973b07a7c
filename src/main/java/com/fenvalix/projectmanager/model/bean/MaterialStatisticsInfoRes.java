package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MaterialStatisticsInfoRes {

    private zz.M803 statusCode;
    private BodyBean body;

    public zz.M803 getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private MaterialSignedBean materialSigned;

        public MaterialSignedBean getMaterialSigned() {
            return materialSigned;
        }

        public static class MaterialSignedBean {

            private Collection<? extends MaterialChildrenBean> children;
            private String code;
            private String name;
            private String materialmodel;
            private String unit;
            private zz.M3726 unitprice;
            private zz.M3727 total;
            private zz.M3728 actualtotal;
            private String supplier;
            private String contractCode;
            private int storagetype;
            private String projectName;
            private String billname;
            private String createname;

            public Collection<? extends MaterialChildrenBean> getChildren() {
                return children;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M3726 getUnitprice() {
                return unitprice;
            }

            public zz.M3727 getTotal() {
                return total;
            }

            public zz.M3728 getActualtotal() {
                return actualtotal;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getBillname() {
                return billname;
            }

            public String getCreatename() {
                return createname;
            }
        }
    }
}
