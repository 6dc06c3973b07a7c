package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MemberCreditListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private zz.M3659 projectId;
            private String userName;
            private zz.M3662 workType;
            private long recordTime;
            private zz.M3664 remark;

            public int getId() {
                return id;
            }

            public zz.M3659 getProjectId() {
                return projectId;
            }

            public String getUserName() {
                return userName;
            }

            public zz.M3662 getWorkType() {
                return workType;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public zz.M3664 getRemark() {
                return remark;
            }
        }
    }

    public static class DataBean {

        private Collection<? extends MemberCreditListBean.DataBeanX.DataBean> data;

        public Collection<? extends MemberCreditListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
