package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProjectDetailBean {

    private ItemMeasureDetailsBean itemMeasureDetails;

    public ItemMeasureDetailsBean getItemMeasureDetails() {
        return itemMeasureDetails;
    }

    public static class ItemMeasureDetailsBean {

        private String name;
        private String money;
        private String createName;
        private String remark;
        private String projectName;
        private String industryType;
        private String projectId;
        private List<AttachmentListBean> attachmentList;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateName() {
            return createName;
        }

        public String getRemark() {
            return remark;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getIndustryType() {
            return industryType;
        }

        public String getProjectId() {
            return projectId;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public static class AttachmentListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
