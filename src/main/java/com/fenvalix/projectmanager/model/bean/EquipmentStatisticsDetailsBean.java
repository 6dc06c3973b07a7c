/*
 * Holds one detail record under body.mechanicSigned with twelve string fields, among them code,
 * name, materialmodel, oilwear, storagetype, prices, contract code and supplier. Every field is a
 * String, so callers get exactly the text that was set and must parse any amount themselves.
 */
package com.fenvalix.projectmanager.model.bean;

public class EquipmentStatisticsDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Callers reach the fields through getBody().getMechanicSigned(), and either step is null
         * when unset.
         */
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
            private String storagetype;
            private String createName;
            private String projectName;
            /**
             * unitprice and totalprice are text; parsing null or non-numeric text throws, so check
             * first.
             */
            private String unitprice;
            private String totalprice;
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

            public String getStoragetype() {
                return storagetype;
            }

            public String getCreateName() {
                return createName;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotalprice() {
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
