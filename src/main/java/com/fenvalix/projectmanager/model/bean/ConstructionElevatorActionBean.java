package com.fenvalix.projectmanager.model.bean;

public class ConstructionElevatorActionBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M2274 workerCount;
        private zz.M2275 videoCount;
        private zz.M2276 mechanicCount;
        private zz.M2277 environmentCount;

        public zz.M2274 getWorkerCount() {
            return workerCount;
        }

        public zz.M2275 getVideoCount() {
            return videoCount;
        }

        public zz.M2276 getMechanicCount() {
            return mechanicCount;
        }

        public zz.M2277 getEnvironmentCount() {
            return environmentCount;
        }
    }
}
