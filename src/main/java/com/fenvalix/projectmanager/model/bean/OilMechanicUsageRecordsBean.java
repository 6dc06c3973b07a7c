package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilMechanicUsageRecordsBean {

    private List<DataBean> data;
    private zz.M108 statusCode;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public zz.M108 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private int financialId;
        private zz.M939 total;
        private String createTime;

        public int getFinancialId() {
            return financialId;
        }

        public zz.M939 getTotal() {
            return total;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
