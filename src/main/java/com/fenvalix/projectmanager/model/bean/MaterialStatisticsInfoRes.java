/*
 * Holds the reply for a single signed material record: a status code beside a body that wraps one
 * material entry with its descriptive fields, amounts and child entries. Callers walk
 * getBody().getMaterialSigned() and must check each step for null, because no constructor or
 * setter fills these fields.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialStatisticsInfoRes {

    /**
     * statusCode is a string, so compare it with equals rather than ==; a missing code stays null.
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

        private MaterialSignedBean materialSigned;

        public MaterialSignedBean getMaterialSigned() {
            return materialSigned;
        }

        public static class MaterialSignedBean {

            /**
             * The getter hands back the stored list itself, so changes made through it change this
             * object too.
             */
            private List<MaterialChildrenBean> children;
            private String code;
            private String name;
            private String materialmodel;
            private String unit;
            private String unitprice;
            /**
             * total and actualtotal are separate strings; nothing here relates or parses them, so
             * any difference between them is worked out by the caller.
             */
            private String total;
            private String actualtotal;
            private String supplier;
            private String contractCode;
            private int storagetype;
            private String projectName;
            private String billname;
            private String createname;

            public List<MaterialChildrenBean> getChildren() {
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

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotal() {
                return total;
            }

            public String getActualtotal() {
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
