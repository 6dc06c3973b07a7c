/*
 * Holds a response made of a code, a msg and a DataBean payload. The payload carries cost, bid and
 * plan strings plus a list of PBean entries, each with name, bid, earn, plan, advice and predict
 * strings. Every field is private and has only a getter, and the class itself never assigns any of
 * them, so a new instance returns null from each getter.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectCountDataBean {

    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String cost;
        private String bid;
        private String plan;
        /**
         * Null when the payload had no such list, so check it before iterating.
         */
        private List<PBean> p;

        public String getCost() {
            return cost;
        }

        public String getBid() {
            return bid;
        }

        public String getPlan() {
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
            private String predict;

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

            public String getPredict() {
                return predict;
            }
        }
    }
}
