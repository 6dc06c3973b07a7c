/*
 * Holds a list response: a status code and message beside data, whose own data field is the list
 * of record rows. The rows are DataBeanX.DataBean, and the nested class DataBean is only the
 * wrapper around them.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.bean;

import java.util.List;

public class SurfaceMonitoringRecordListBean {

    private String statusCode;
    private DataBean data;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Has no fields of its own and only holds the row class, whose name would otherwise clash with
     * the wrapper DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String projectName;
            private String serialNo;
            private String measurePoint;
            private String createName;
            private String recordTime;

            public int getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getMeasurePoint() {
                return measurePoint;
            }

            public String getCreateName() {
                return createName;
            }

            public String getRecordTime() {
                return recordTime;
            }
        }
    }

    public static class DataBean {

        /**
         * Reached as getData().getData(); either level may be null when it is not filled.
         */
        private List<SurfaceMonitoringRecordListBean.DataBeanX.DataBean> data;

        public List<SurfaceMonitoringRecordListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
