/*
 * Holds a list of credit records two levels down: getData() returns the outer DataBean, whose own
 * getData() returns a list of DataBeanX.DataBean rows.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MemberCreditListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBeanX has no fields; it only scopes the row type, which is a different class from the
     * outer DataBean that shares its simple name.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String projectId;
            private String userName;
            private String workType;
            private long recordTime;
            private String remark;

            public int getId() {
                return id;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWorkType() {
                return workType;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class DataBean {

        /**
         * Fully qualified so the list holds the nested row type rather than this enclosing
         * DataBean.
         */
        private List<MemberCreditListBean.DataBeanX.DataBean> data;

        public List<MemberCreditListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
