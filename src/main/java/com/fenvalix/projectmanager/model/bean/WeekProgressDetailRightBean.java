/*
 * Wraps a list of progress entries in two layers. data holds DataBean, whose data lists
 * DataBeanX.DataBean entries with a string id, applicant name, name list, state, update time and
 * remark.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WeekProgressDetailRightBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBeanX has no fields and only scopes the entry class, so it can share the name DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private String id;
            private String applicantName;
            private String nameList;
            private String state;
            private String updateAt;
            private String remark;

            public String getId() {
                return id;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getNameList() {
                return nameList;
            }

            public String getState() {
                return state;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class DataBean {

        /**
         * Qualified because inside this class the simple name DataBean means the class itself.
         */
        private List<WeekProgressDetailRightBean.DataBeanX.DataBean> data;

        public List<WeekProgressDetailRightBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
