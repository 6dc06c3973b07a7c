package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MemberCreditListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private zz.M3656 projectId;
            private String userName;
            private zz.M3659 workType;
            private long recordTime;
            private zz.M3661 remark;

            public int getId() {
                return id;
            }

            public zz.M3656 getProjectId() {
                return projectId;
            }

            public String getUserName() {
                return userName;
            }

            public zz.M3659 getWorkType() {
                return workType;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public zz.M3661 getRemark() {
                return remark;
            }
        }
    }

    public static class DataBean {

        private List<MemberCreditListBean.DataBeanX.DataBean> data;

        public List<MemberCreditListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
