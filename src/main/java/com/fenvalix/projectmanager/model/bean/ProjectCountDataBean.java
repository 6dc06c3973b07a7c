package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectCountDataBean {

    private DataBean data;
    private zz.M266 code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public zz.M266 getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private zz.M1127 cost;
        private zz.M1128 bid;
        private zz.M1129 plan;
        private List<PBean> p;

        public zz.M1127 getCost() {
            return cost;
        }

        public zz.M1128 getBid() {
            return bid;
        }

        public zz.M1129 getPlan() {
            return plan;
        }

        public List<PBean> getP() {
            return p;
        }

        public static class PBean {

            private String name;
            private String bid;
            private String earn;
            private String plan;
            private String advice;
            private zz.M2389 predict;

            public String getName() {
                return name;
            }

            public String getBid() {
                return bid;
            }

            public String getEarn() {
                return earn;
            }

            public String getPlan() {
                return plan;
            }

            public String getAdvice() {
                return advice;
            }

            public zz.M2389 getPredict() {
                return predict;
            }
        }
    }
}
