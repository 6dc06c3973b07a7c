/*
 * Wraps a status code, a message and a body whose list holds project entries. Each entry is a
 * mutable record of creation date, creator name, id, parent id, project name, status, pricing
 * code, industry type code and industry type name. Unlike most nearby beans, the numeric fields
 * use Integer, so they can be null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectProjectNameData {

    private String statusCode;
    private String msg;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ProjectInfoModelsBean> projectInfoModels;

        public List<ProjectInfoModelsBean> getProjectInfoModels() {
            return projectInfoModels;
        }

        public static class ProjectInfoModelsBean {

            private String createAt;
            private String createName;
            /**
             * Because id, parentId and status are Integer, an absent value reads as null, not 0.
             * Unboxing it, as in int x = getId(), throws NullPointerException, so check for null
             * first.
             */
            private Integer id;
            /**
             * Nothing here checks parentId against any id in the list.
             */
            private Integer parentId;
            private String projectName;
            private Integer status;
            private String pricingCode;
            private String industryTypeCode;
            /**
             * industryTypeName has a getter but no setter, so unlike the other fields it cannot be
             * changed through this class.
             */
            private String industryTypeName;

            public String getCreateAt() {
                return createAt;
            }

            /**
             * Each setter stores its argument as given, null included, with no validation.
             */
            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getParentId() {
                return parentId;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getPricingCode() {
                return pricingCode;
            }

            public void setPricingCode(String pricingCode) {
                this.pricingCode = pricingCode;
            }

            public String getIndustryTypeCode() {
                return industryTypeCode;
            }

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public String getIndustryTypeName() {
                return industryTypeName;
            }
        }
    }
}
