/*
 * Holds the details of one measure item: name, money, creator, remark, project, industry type,
 * time and a list of attachments, each carrying a URL. Every nested type implements Serializable,
 * so the object can pass whole through Java serialization as long as the runtime attachment list
 * is serializable too.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class MeasureProjectDetailBean implements Serializable {

    private ItemMeasureDetailsBean itemMeasureDetails;

    public ItemMeasureDetailsBean getItemMeasureDetails() {
        return itemMeasureDetails;
    }

    public static class ItemMeasureDetailsBean implements Serializable {

        private String name;
        /**
         * money is a string, so sums or number formatting require parsing by the caller.
         */
        private String money;
        private String createName;
        private String remark;
        private String projectName;
        private String industryType;
        private String projectId;
        private List<AttachmentListBean> attachmentList;
        private String time;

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

        public String getTime() {
            return time;
        }

        public static class AttachmentListBean implements Serializable {

            private String url;

            /**
             * Returns the URL string as received, with no check that it is well formed.
             */
            public String getUrl() {
                return url;
            }
        }
    }

    public static class FunctionBean implements Serializable {
    }
}
