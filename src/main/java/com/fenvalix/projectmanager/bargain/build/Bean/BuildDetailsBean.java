/*
 * Holds the details of one contract under data. These include project and engineering names, the
 * parties, the contract money, the scope and content, planned start and end dates, image and file
 * URLs, a creator and an updater, and a list of contract files. Callers check getData for null
 * before reading it. Numbers such as contractMoney are held as text, while projectId and createBy
 * are ints that read 0 when they are not filled.
 */
package com.fenvalix.projectmanager.bargain.build.Bean;

import java.util.List;

public class BuildDetailsBean {

    /**
     * The single top-level field; null means there are no details to show.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, while belongId next to it is a String, so matching the two needs a conversion.
         */
        private int projectId;
        private String projectName;
        private String belongId;
        private String engineeringName;
        private String employer;
        private String contractor;
        /**
         * Text, so any sum or comparison must parse it first; an empty or non-numeric value makes
         * Double.parseDouble throw NumberFormatException.
         */
        private String contractMoney;
        private String engineeringContent;
        private String projectScope;
        /**
         * Plan dates are plain Strings, and the caller decides how to parse or show them.
         */
        private String planStartDate;
        private String planEndDate;
        private String remark;
        /**
         * Single URL strings held alongside the contractFile list, which can hold several files.
         */
        private String imgUrl;
        private String fileUrl;
        /**
         * The creator appears twice, as the int createBy and as the createName text; nothing here
         * keeps the two in step.
         */
        private int createBy;
        private String upOpinion;
        private String contractCode;
        private String createName;
        private String createAt;
        private String updateName;
        private String updateAt;
        /**
         * May be null as well as empty; check it before iterating.
         */
        private List<ContractFileBean> contractFile;

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getBelongId() {
            return belongId;
        }

        public String getEngineeringName() {
            return engineeringName;
        }

        public String getEmployer() {
            return employer;
        }

        public String getContractor() {
            return contractor;
        }

        public String getContractMoney() {
            return contractMoney;
        }

        public String getEngineeringContent() {
            return engineeringContent;
        }

        public String getProjectScope() {
            return projectScope;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getCreateBy() {
            return createBy;
        }

        public String getUpOpinion() {
            return upOpinion;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public List<ContractFileBean> getContractFile() {
            return contractFile;
        }

        /**
         * One attached contract file, given by its url and the name of whoever created it.
         */
        public static class ContractFileBean {

            private String url;
            private String createName;

            public String getUrl() {
                return url;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
