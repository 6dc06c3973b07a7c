package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilMechanicUsageGroupByMonthBean {

    private List<DataBean> data;
    private zz.M106 statusCode;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public zz.M106 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String total;
        private String time;

        public String getTotal() {
            return total;
        }

        public String getTime() {
            return time;
        }
    }
}
