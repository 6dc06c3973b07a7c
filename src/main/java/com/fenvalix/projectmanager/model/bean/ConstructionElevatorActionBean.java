package com.fenvalix.projectmanager.model.bean;

public class ConstructionElevatorActionBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M2279 workerCount;
        private zz.M2280 videoCount;
        private zz.M2281 mechanicCount;
        private zz.M2282 environmentCount;

        public zz.M2279 getWorkerCount() {
            return workerCount;
        }

        public zz.M2280 getVideoCount() {
            return videoCount;
        }

        public zz.M2281 getMechanicCount() {
            return mechanicCount;
        }

        public zz.M2282 getEnvironmentCount() {
            return environmentCount;
        }
    }
}
