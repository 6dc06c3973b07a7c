/*
 * Holds a list of timestamped records, each with pm2p5, wind speed, temperature and noise as
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EnvironmentHistoricalBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String recordTime;
        /**
         * Unlike EnvironmentDetailBean, these values are strings, so numeric use needs parsing,
         * and a null value must be skipped or defaulted before that.
         */
        private String pm2p5;
        private String windSpeed;
        private String temperature;
        private String noise;

        public String getRecordTime() {
            return recordTime;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getNoise() {
            return noise;
        }
    }
}
