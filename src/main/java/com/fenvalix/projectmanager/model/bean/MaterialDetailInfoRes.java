/*
 * Wraps one material's details with a status code string: code, name, type, unit, model, a double
 * price, an inner price string, an int id and a supplier. The body and the record are read-only,
 * with no setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class MaterialDetailInfoRes {

    /**
     * statusCode is a string, so compare it with equals rather than ==.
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
             * price is a primitive double: an unset price reads 0.0, so zero and missing cannot be
             * told apart, and binary floating point can round decimal amounts.
             */
            private double price;
            /**
             * innerprice is a string beside the numeric price; no link between the two is kept
             * here.
             */
            private String innerprice;
            private int id;
            private String supplier;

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

            public double getPrice() {
                return price;
            }

            public String getInnerprice() {
                return innerprice;
            }

            public int getId() {
                return id;
            }

            public String getSupplier() {
                return supplier;
            }
        }
    }
}
