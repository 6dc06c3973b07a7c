/*
 * Holds a list of records, each with a record time string, an int direction, and speed and load
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RuntimeRecordBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String recordTime;
        /**
         * The direction is an int with no named constants here, and 0 is also what an unset value
         * reads as.
         */
        private int direction;
        private String speed;
        private String load;

        public String getRecordTime() {
            return recordTime;
        }

        public int getDirection() {
            return direction;
        }

        public String getSpeed() {
            return speed;
        }

        public String getLoad() {
            return load;
        }
    }
}
