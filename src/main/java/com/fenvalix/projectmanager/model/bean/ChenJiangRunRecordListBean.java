/*
 * Wraps a list of run records under a body. Each record has a run time, a point value kept as
 * text, and a pointValueOver flag.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ChenJiangRunRecordListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String runTime;
            /**
             * pointValueOver is a primitive boolean, so a record that never had it set reads
             * false.
             */
            private boolean pointValueOver;
            private String pointValue;

            public String getRunTime() {
                return runTime;
            }

            public boolean isPointValueOver() {
                return pointValueOver;
            }

            public String getPointValue() {
                return pointValue;
            }
        }
    }
}
