/*
 * Describes one project in detail: a body wrapping a single ProjectInfoModelBean, plus a list of
 * ProjectInfo.FunctionBean names. Every class in this graph implements Serializable, so the whole
 * object can go through Java object serialization in one piece. The fields have only getters and
 * the class never assigns them, so a new instance returns null for every reference field and 0 for
 * the int fields.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProjectItem implements Serializable {

    private BodyBean body;
    /**
     * Reuses ProjectInfo's FunctionBean rather than declaring its own, so serializing this list
     * works only while that type stays Serializable.
     */
    private List<ProjectInfo.FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<ProjectInfo.FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean implements Serializable {

        /**
         * A single project record, not a list as in ProjectInfo's body; it is null if the body
         * carried none.
         */
        private ProjectInfoModelBean projectInfoModel;

        public ProjectInfoModelBean getProjectInfoModel() {
            return projectInfoModel;
        }

        public static class ProjectInfoModelBean implements Serializable {

            private String projectCode;
            private String projectName;
            /**
             * projectStatus and enableStatus are plain int codes with no mapping here; an absent
             * value reads as 0, which cannot be told apart from a real 0.
             */
            private int projectStatus;
            private int enableStatus;
            /**
             * Dates are kept as raw strings and no format is enforced here, so any comparison or
             * ordering must parse them first.
             */
            private String beginDate;
            private String endDate;
            private String predictBeginDate;
            private String predictEndDate;
            /**
             * The three cost fields are BigDecimal, so sums stay exact in decimal; for example,
             * 0.1 plus 0.2 gives exactly 0.3. Compare them with compareTo rather than equals,
             * because new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false.
             */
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
            /**
             * Unlike the costs, manageRate, profitRate, feeRate and taxRate are strings. Applying
             * one to a cost needs a conversion such as new BigDecimal(rate), which throws
             * NumberFormatException on text that is not a number.
             */
            private String manageRate;
            private String profitRate;
            private String feeRate;
            private String taxRate;
            private String proImg;
            private String dimDepart;
            private String governmentCode;
            private String area;
            /**
             * A String here, while ProjectInfo's summary uses an int id.
             */
            private String id;
            private String tenantId;
            /**
             * An int flag with no values defined here; it reads 0 when unset.
             */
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

            public String getManageRate() {
                return manageRate;
            }

            public String getProfitRate() {
                return profitRate;
            }

            public String getFeeRate() {
                return feeRate;
            }

            public String getTaxRate() {
                return taxRate;
            }

            public String getProImg() {
                return proImg;
            }

            public String getDimDepart() {
                return dimDepart;
            }

            public String getGovernmentCode() {
                return governmentCode;
            }

            public String getArea() {
                return area;
            }

            public String getId() {
                return id;
            }

            public String getTenantId() {
                return tenantId;
            }

            public int getKeepWatching() {
                return keepWatching;
            }
        }
    }
}
