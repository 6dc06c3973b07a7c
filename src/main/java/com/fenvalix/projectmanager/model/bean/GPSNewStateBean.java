/*
 * Holds a list of bodies, each describing one item with its serialName, serialNo, a list of
 * GpsInfoListBean points and one GpsNewBean summary. Each point holds a run time and a latitude.
 * The summary holds a latitude, a pointHeightOver flag and four more strings: twentyFour,
 * seventyTwo, week and total.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GPSNewStateBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private List<GpsInfoListBean> gpsInfoList;
        private String serialName;
        private String serialNo;
        private GpsNewBean gpsNew;

        public List<GpsInfoListBean> getGpsInfoList() {
            return gpsInfoList;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public GpsNewBean getGpsNew() {
            return gpsNew;
        }

        /**
         * Each point carries exactly two values, a run time and a latitude, both as Strings.
         */
        public static class GpsInfoListBean {

            private String runTime;
            private String latitude;

            public String getRunTime() {
                return runTime;
            }

            public String getLatitude() {
                return latitude;
            }
        }

        public static class GpsNewBean {

            private String latitude;
            /**
             * A primitive boolean, so it reads false when never assigned, and its getter uses the
             * is prefix.
             */
            private boolean pointHeightOver;
            private String twentyFour;
            private String seventyTwo;
            private String week;
            private String total;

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
