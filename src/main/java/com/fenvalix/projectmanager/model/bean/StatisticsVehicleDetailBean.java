/*
 * Holds one vehicle statistics record: a body of summary fields, all String, plus a list of
 * strings. The getters only expose values set from outside, and each returns null when its field
 * was never filled.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsVehicleDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String materialModel;
        private String name;
        private String projectName;
        private String searchStartTime;
        private String searchEndTime;
        /**
         * complete through tranportTimes are strings even where they hold counts or distances, so
         * a reader must parse them and handle null or non-numeric text.
         */
        private String complete;
        private String haulDistance;
        private String accumulatedVolume;
        private String tranportTimes;
        private String totalPrice;
        /**
         * Like every reference field in this body, it is null rather than empty when nothing was
         * supplied.
         */
        private List<String> itemBillNameList;

        public String getMaterialModel() {
            return materialModel;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSearchStartTime() {
            return searchStartTime;
        }

        public String getSearchEndTime() {
            return searchEndTime;
        }

        public String getComplete() {
            return complete;
        }

        public String getHaulDistance() {
            return haulDistance;
        }

        public String getAccumulatedVolume() {
            return accumulatedVolume;
        }

        public String getTranportTimes() {
            return tranportTimes;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<String> getItemBillNameList() {
            return itemBillNameList;
        }
    }
}
