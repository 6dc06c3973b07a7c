/*
 * Wraps a response listing usage records, each with a financial id, a total and a creation time,
 * beside a string status code and a message. Totals stay as text, so any arithmetic is left to the
 * caller.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilMechanicUsageRecordsBean {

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

        /**
         * FinancialId is an int, so a record that lacks it reads as 0.
         */
        private int financialId;
        private String total;
        private String createTime;

        public int getFinancialId() {
            return financialId;
        }

        public String getTotal() {
            return total;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
