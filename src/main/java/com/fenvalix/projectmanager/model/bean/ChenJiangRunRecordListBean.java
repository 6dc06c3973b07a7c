package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ChenJiangRunRecordListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends DataBean> data;

        public Collection<? extends DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String runTime;
            private boolean pointValueOver;
            private zz.M3403 pointValue;

            public String getRunTime() {
                return runTime;
            }

            public boolean isPointValueOver() {
                return pointValueOver;
            }

            public zz.M3403 getPointValue() {
                return pointValue;
            }
        }
    }
}
