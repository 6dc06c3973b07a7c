/*
 * Describes one collection record: a status code, a list of function names, and a body with the
 * record's details. Those details are the pay and belong types, code, project name, owner,
 * content, amount, person name, unit, checkout time, comment, file and supplier name. Every class
 * here offers getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CollectDetailRes {

    private BodyBean body;
    private List<FunctionBean> function;
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private String payType;
        private String belongType;
        private String code;
        private String projectName;
        private String owner;
        private String content;
        /**
         * money is the only numeric field in the body, and it is a double. Summing several amounts
         * can show binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so rounding
         * it for display is up to the caller.
         */
        private double money;
        private String personInfoName;
        private String unit;
        /**
         * checkOutTime is a plain string, so any date handling needs parsing.
         */
        private String checkOutTime;
        private String comment;
        /**
         * file is a single string, not a list.
         */
        private String file;
        private String supplierName;

        public String getPayType() {
            return payType;
        }

        public String getBelongType() {
            return belongType;
        }

        public String getCode() {
            return code;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getOwner() {
            return owner;
        }

        public String getContent() {
            return content;
        }

        public double getMoney() {
            return money;
        }

        public String getPersonInfoName() {
            return personInfoName;
        }

        public String getUnit() {
            return unit;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public String getComment() {
            return comment;
        }

        public String getFile() {
            return file;
        }

        public String getSupplierName() {
            return supplierName;
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
