package com.fenvalix.projectmanager.surfacemonitoringrecord.bean;

import java.util.Collection;

public class SurfaceMonitoringRecordListBean {

    private zz.M709 statusCode;
    private DataBean data;
    private String msg;

    public zz.M709 getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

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

        private Collection<? extends SurfaceMonitoringRecordListBean.DataBeanX.DataBean> data;

        public Collection<? extends SurfaceMonitoringRecordListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
