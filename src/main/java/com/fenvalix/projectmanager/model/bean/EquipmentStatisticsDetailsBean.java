package com.fenvalix.projectmanager.model.bean;

public class EquipmentStatisticsDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private MechanicSignedBean mechanicSigned;

        public MechanicSignedBean getMechanicSigned() {
            return mechanicSigned;
        }

        public static class MechanicSignedBean {

            private String code;
            private String name;
            private String complete;
            private String materialmodel;
            private String oilwear;
            private zz.M3903 storagetype;
            private zz.M3904 createName;
            private String projectName;
            private zz.M3906 unitprice;
            private zz.M3907 totalprice;
            private String contractCode;
            private String supplier;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getOilwear() {
                return oilwear;
            }

            public zz.M3903 getStoragetype() {
                return storagetype;
            }

            public zz.M3904 getCreateName() {
                return createName;
            }

            public String getProjectName() {
                return projectName;
            }

            public zz.M3906 getUnitprice() {
                return unitprice;
            }

            public zz.M3907 getTotalprice() {
                return totalprice;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getSupplier() {
                return supplier;
            }
        }
    }
}
