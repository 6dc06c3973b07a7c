/*
 * Holds four counts under a body: workers, videos, mechanics and environment.
 */
package com.fenvalix.projectmanager.model.bean;

public class ConstructionElevatorActionBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * All four counts are strings, so adding or comparing them needs parsing, and empty or
         * null text will not parse.
         */
        private String workerCount;
        private String videoCount;
        private String mechanicCount;
        private String environmentCount;

        public String getWorkerCount() {
            return workerCount;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public String getMechanicCount() {
            return mechanicCount;
        }

        public String getEnvironmentCount() {
            return environmentCount;
        }
    }
}
