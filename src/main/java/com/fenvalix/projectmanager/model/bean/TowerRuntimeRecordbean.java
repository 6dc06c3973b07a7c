/*
 * Wraps a list of timed tower readings, with every value stored as a string and exposed through a
 * getter only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class TowerRuntimeRecordbean {

    /**
     * Null if nothing filled it. An empty list and a missing list are distinct cases for callers.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Unlike TowerDetailBean.BodyBean, these entries carry no Over flags or driver fields.
         * recordTime is a string with no parsing here.
         */
        private String recordTime;
        private String angle;
        private String radius;
        private String height;
        private String load;
        private String percent;
        private String fall;
        private String windSpeed;
        private String obliquity;
        private String dirAngle;

        public String getRecordTime() {
            return recordTime;
        }

        public String getAngle() {
            return angle;
        }

        public String getRadius() {
            return radius;
        }

        public String getHeight() {
            return height;
        }

        public String getLoad() {
            return load;
        }

        public String getPercent() {
            return percent;
        }

        public String getFall() {
            return fall;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getObliquity() {
            return obliquity;
        }

        public String getDirAngle() {
            return dirAngle;
        }
    }
}
