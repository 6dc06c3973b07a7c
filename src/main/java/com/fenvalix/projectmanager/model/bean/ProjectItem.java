package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProjectItem implements Serializable {

    private BodyBean body;
    private List<ProjectInfo.FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<ProjectInfo.FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean implements Serializable {

        private ProjectInfoModelBean projectInfoModel;

        public ProjectInfoModelBean getProjectInfoModel() {
            return projectInfoModel;
        }

        public static class ProjectInfoModelBean {

            private String projectCode;
            private String projectName;
            private int projectStatus;
            private int enableStatus;
            private String beginDate;
            private String endDate;
            private String predictBeginDate;
            private String predictEndDate;
            private BigDecimal predictProjectCost;
            private BigDecimal tenderProjectCost;
            private BigDecimal actualProjectCost;
            private String owner;
            private String ownerMobile;
            private String buildUnit;
            private String developOrganization;
            private String designerUnit;
            private String constructionControlUnit;
            private String projectManager;
            private String productManager;
            private String projectEngineer;
            private String departName;
            private String createAt;
            private String createName;
            private String updateAt;
            private String updateName;
            private String contractPile;
            private String reconnaissanceUnit;
            private zz.M2359 manageRate;
            private zz.M2360 profitRate;
            private zz.M2361 feeRate;
            private zz.M2362 taxRate;
            private String proImg;
            private zz.M2370 dimDepart;
            private String governmentCode;
            private String area;
            private zz.M3597 id;
            private zz.M3598 tenantId;
            private int keepWatching;

            public String getProjectCode() {
                return projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public int getProjectStatus() {
                return projectStatus;
            }

            public int getEnableStatus() {
                return enableStatus;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getPredictBeginDate() {
                return predictBeginDate;
            }

            public String getPredictEndDate() {
                return predictEndDate;
            }

            public BigDecimal getPredictProjectCost() {
                return predictProjectCost;
            }

            public BigDecimal getTenderProjectCost() {
                return tenderProjectCost;
            }

            public BigDecimal getActualProjectCost() {
                return actualProjectCost;
            }

            public String getOwner() {
                return owner;
            }

            public String getOwnerMobile() {
                return ownerMobile;
            }

            public String getBuildUnit() {
                return buildUnit;
            }

            public String getDevelopOrganization() {
                return developOrganization;
            }

            public String getDesignerUnit() {
                return designerUnit;
            }

            public String getConstructionControlUnit() {
                return constructionControlUnit;
            }

            public String getProjectManager() {
                return projectManager;
            }

            public String getProductManager() {
                return productManager;
            }

            public String getProjectEngineer() {
                return projectEngineer;
            }

            public String getDepartName() {
                return departName;
            }

            public String getCreateAt() {
                return createAt;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getContractPile() {
                return contractPile;
            }

            public String getReconnaissanceUnit() {
                return reconnaissanceUnit;
            }

            public zz.M2359 getManageRate() {
                return manageRate;
            }

            public zz.M2360 getProfitRate() {
                return profitRate;
            }

            public zz.M2361 getFeeRate() {
                return feeRate;
            }

            public zz.M2362 getTaxRate() {
                return taxRate;
            }

            public String getProImg() {
                return proImg;
            }

            public zz.M2370 getDimDepart() {
                return dimDepart;
            }

            public String getGovernmentCode() {
                return governmentCode;
            }

            public String getArea() {
                return area;
            }

            public zz.M3597 getId() {
                return id;
            }

            public zz.M3598 getTenantId() {
                return tenantId;
            }

            public int getKeepWatching() {
                return keepWatching;
            }
        }
    }
}
