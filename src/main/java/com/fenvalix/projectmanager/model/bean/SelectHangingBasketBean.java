/*
 * Holds a list of readings, each with a localetime and weight, speed, height and angle values, all
 * kept as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectHangingBasketBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        /**
         * Numeric readings are strings, so callers must parse them before charting or comparing
         * against limits. Nothing here checks units or ranges.
         */
        private String weight;
        private String speed;
        private String height;
        private String angle;

        public String getLocaletime() {
            return localetime;
        }

        public String getWeight() {
            return weight;
        }

        public String getSpeed() {
            return speed;
        }

        public String getHeight() {
            return height;
        }

        public String getAngle() {
            return angle;
        }
    }
}
