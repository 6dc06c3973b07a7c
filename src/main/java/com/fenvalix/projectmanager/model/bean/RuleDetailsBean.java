/*
 * Wraps one rule body: an id, a scheduling date and a scheduling cycle each with an int id and a
 * string, a scheduling way, a model id and a list of locations. Each location has a location
 * string, a longitude, a latitude and a signScope, all strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RuleDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private int schedulingDateId;
        private String schedulingDate;
        private int cycleId;
        private String schedulingCycle;
        private String schedulingWay;
        private int modelId;
        private List<LocationBean> location;

        public int getId() {
            return id;
        }

        public int getSchedulingDateId() {
            return schedulingDateId;
        }

        public String getSchedulingDate() {
            return schedulingDate;
        }

        public int getCycleId() {
            return cycleId;
        }

        public String getSchedulingCycle() {
            return schedulingCycle;
        }

        public String getSchedulingWay() {
            return schedulingWay;
        }

        public int getModelId() {
            return modelId;
        }

        public List<LocationBean> getLocation() {
            return location;
        }

        public static class LocationBean {

            /**
             * This location string belongs to one entry and is distinct from the body's location
             * list of the same name.
             */
            private String location;
            /**
             * Coordinates are strings, so distance math needs Double.parseDouble first, which
             * throws on null or non-numeric text.
             */
            private String longitude;
            private String latitude;
            private String signScope;

            public String getLocation() {
                return location;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getSignScope() {
                return signScope;
            }
        }
    }
}
