/*
 * Carries one fee record's details inside a body object, next to a list of function names. The
 * outer class, its body and the record type implement Serializable, so they can travel as
 * serialized objects. Only projectId and parentId have setters and can change after the object is
 * filled; every other field is read-only. Nothing in the class assigns the other fields, so they
 * keep their defaults (null or 0) unless set from outside, for example by reflection.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ManagerFeeDetailsBean implements Serializable {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private ManageFeeBean manageFee;

        public ManageFeeBean getManageFee() {
            return manageFee;
        }

        public static class ManageFeeBean implements Serializable {

            private String code;
            private String name;
            /**
             * Boxed Double, so a missing amount stays null; auto-unboxing it into a double throws
             * NullPointerException, so check before doing arithmetic.
             */
            private Double predictfee;
            private Double actualfee;
            private String url;
            private String remark;
            private String updateName;
            private String createName;
            /**
             * Times are plain strings; no date parsing or format check happens in this class.
             */
            private String updateat;
            private String createat;
            /**
             * projectId and parentId are strings with setters, so a caller can attach or change
             * the links after loading without touching the rest of the record.
             */
            private String projectId;
            private String parentId;
            private int id;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public Double getPredictfee() {
                return predictfee;
            }

            public Double getActualfee() {
                return actualfee;
            }

            public String getUrl() {
                return url;
            }

            public String getRemark() {
                return remark;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateat() {
                return updateat;
            }

            public String getCreateat() {
                return createat;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * id is a primitive int, so an unassigned id reads 0 rather than null.
             */
            public int getId() {
                return id;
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
