/*
 * Wraps a response whose data is a list of entries, each pairing a time with a total, next to a
 * string status code and a message. Total and time are kept as text, so any summing or date
 * parsing falls to the caller.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilMechanicUsageGroupByMonthBean {

    private List<DataBean> data;
    private String statusCode;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatusCode() {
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
