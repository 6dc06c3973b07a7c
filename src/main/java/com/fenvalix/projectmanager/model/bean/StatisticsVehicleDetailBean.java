package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsVehicleDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1940 materialModel;
        private String name;
        private String projectName;
        private String searchStartTime;
        private String searchEndTime;
        private zz.M1945 complete;
        private zz.M1946 haulDistance;
        private String accumulatedVolume;
        private String tranportTimes;
        private zz.M1949 totalPrice;
        private List<zz.M3943> itemBillNameList;

        public zz.M1940 getMaterialModel() {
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

        public zz.M1945 getComplete() {
            return complete;
        }

        public zz.M1946 getHaulDistance() {
            return haulDistance;
        }

        public String getAccumulatedVolume() {
            return accumulatedVolume;
        }

        public String getTranportTimes() {
            return tranportTimes;
        }

        public zz.M1949 getTotalPrice() {
            return totalPrice;
        }

        public List<zz.M3943> getItemBillNameList() {
            return itemBillNameList;
        }
    }
}
