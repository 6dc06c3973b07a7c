/*
 * Holds entries under body, then data, each with a carNo plus a startTime and an endTime kept as
 * Strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarDiscernListBean {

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

            private String carNo;
            /**
             * Neither time is parsed, and no check here keeps startTime before endTime.
             */
            private String startTime;
            private String endTime;

            public String getCarNo() {
                return carNo;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
