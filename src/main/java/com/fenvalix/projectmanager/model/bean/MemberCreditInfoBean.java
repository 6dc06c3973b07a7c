/*
 * Holds one credit record under data: timing as long values, plus type, project, user, remark,
 * creator, a list of file URLs and ids. Callers go through getData() first, which returns null
 * until the field is filled.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MemberCreditInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * recordTime and createAt are long numbers; their unit and epoch are not fixed in this
         * class, so confirm them before converting to dates.
         */
        private long recordTime;
        private int type;
        private String projectName;
        private String userName;
        private String remark;
        private String createName;
        private long createAt;
        private List<String> fileUrls;
        private String projectId;
        /**
         * name is an int here, while userName carries the text.
         */
        private int name;
        private int createBy;

        public long getRecordTime() {
            return recordTime;
        }

        public int getType() {
            return type;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getUserName() {
            return userName;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateName() {
            return createName;
        }

        public long getCreateAt() {
            return createAt;
        }

        public List<String> getFileUrls() {
            return fileUrls;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getName() {
            return name;
        }

        public int getCreateBy() {
            return createBy;
        }
    }
}
