/*
 * Wraps a body holding a list of DataBean records, each with run time, latitude, a pointHeightOver
 * flag and twentyFour, seventyTwo, week and total strings. DataBean has the same fields as
 * GPSNewStateBean's GpsNewBean plus runTime, but the two are separate types with no shared parent.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GPSRecordListBean {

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
            private String latitude;
            /**
             * Reads false when never assigned, since it is a primitive boolean.
             */
            private boolean pointHeightOver;
            private String twentyFour;
            private String seventyTwo;
            private String week;
            private String total;

            public String getRunTime() {
                return runTime;
            }

            public String getLatitude() {
                return latitude;
            }

            public boolean isPointHeightOver() {
                return pointHeightOver;
            }

            public String getTwentyFour() {
                return twentyFour;
            }

            public String getSeventyTwo() {
                return seventyTwo;
            }

            public String getWeek() {
                return week;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
