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
            private Double predictfee;
            private Double actualfee;
            private String url;
            private String remark;
            private zz.M2594 updateName;
            private zz.M2595 createName;
            private zz.M2596 updateat;
            private zz.M2597 createat;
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

            public zz.M2594 getUpdateName() {
                return updateName;
            }

            public zz.M2595 getCreateName() {
                return createName;
            }

            public zz.M2596 getUpdateat() {
                return updateat;
            }

            public zz.M2597 getCreateat() {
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

            public int getId() {
                return id;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4017 functionName;

        public zz.M4017 getFunctionName() {
            return functionName;
        }
    }
}
