/*
 * Groups point readings by series: each body entry has a serial number and name plus a list of
 * readings, and each reading holds a run time and a point value.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ChenJiangNewStateBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private List<EarthSurfaceInfoListBean> earthSurfaceInfoList;
        private String serialNo;
        private String serialName;

        public List<EarthSurfaceInfoListBean> getEarthSurfaceInfoList() {
            return earthSurfaceInfoList;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getSerialName() {
            return serialName;
        }

        public static class EarthSurfaceInfoListBean {

            private String runTime;
            /**
             * Both the run time and the point value are strings, so plotting, sorting or comparing
             * them needs parsing first.
             */
            private String pointValue;

            public String getRunTime() {
                return runTime;
            }

            public String getPointValue() {
                return pointValue;
            }
        }
    }
}
