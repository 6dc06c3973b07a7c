package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectCountDataBean {

    private DataBean data;
    private zz.M262 code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public zz.M262 getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private zz.M1124 cost;
        private zz.M1125 bid;
        private zz.M1126 plan;
        private List<PBean> p;

        public zz.M1124 getCost() {
            return cost;
        }

        public zz.M1125 getBid() {
            return bid;
        }

        public zz.M1126 getPlan() {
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
            private zz.M2394 predict;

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

            public zz.M2394 getPredict() {
                return predict;
            }
        }
    }
}
