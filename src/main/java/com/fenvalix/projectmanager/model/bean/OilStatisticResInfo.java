/*
 * Models the details of one signed oil entry. Unlike most responses in this package, the top level
 * carries a status code beside the body, and the body wraps a single entry holding its contract
 * code, code, name, unit, model, unit price, total, total price, supplier, storage type, project
 * name, bill name and creator name. All amounts are strings, and there are no setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class OilStatisticResInfo {

    /**
     * Callers can read statusCode even when body is null, since the two are independent fields.
     */
    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private OilSignedBean oilSigned;

        public OilSignedBean getOilSigned() {
            return oilSigned;
        }

        public static class OilSignedBean {

            private String contractCode;
            private String code;
            private String name;
            private String unit;
            private String materialmodel;
            private String unitprice;
            private String total;
            private String totalprice;
            private String supplier;
            /**
             * Storagetype is the only int in the entry, so an unset value reads as 0; every other
             * field reads as null.
             */
            private int storagetype;
            private String projectName;
            private String billName;
            private String createname;

            public String getContractCode() {
                return contractCode;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotal() {
                return total;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public String getSupplier() {
                return supplier;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getBillName() {
                return billName;
            }

            public String getCreatename() {
                return createname;
            }
        }
    }
}
