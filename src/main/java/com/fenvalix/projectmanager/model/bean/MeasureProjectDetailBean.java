package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProjectDetailBean {

    private ItemMeasureDetailsBean itemMeasureDetails;

    public ItemMeasureDetailsBean getItemMeasureDetails() {
        return itemMeasureDetails;
    }

    public static class ItemMeasureDetailsBean {

        private String name;
        private zz.M3463 money;
        private String createName;
        private String remark;
        private String projectName;
        private String industryType;
        private zz.M3468 projectId;
        private List<AttachmentListBean> attachmentList;

        public String getName() {
            return name;
        }

        public zz.M3463 getMoney() {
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

        public zz.M3468 getProjectId() {
            return projectId;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public static class AttachmentListBean {

            private zz.M3470 url;

            public zz.M3470 getUrl() {
                return url;
            }
        }
    }
}
