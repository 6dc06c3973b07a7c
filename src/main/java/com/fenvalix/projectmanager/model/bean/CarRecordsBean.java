/*
 * Holds records directly under data, with no body wrapper, each with car, project, supplier and
 * money details. The times here are longs rather than Strings, so updateAt, searchStartTime and
 * searchEndTime read 0 when absent. Dimensions, volume and transMoney are Strings that need
 * parsing for arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarRecordsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * updateAt is a long, so it holds a numeric value that needs no parsing, unlike the String
         * time fields in the other beans.
         */
        private long updateAt;
        private String carNo;
        private String carLong;
        private String carWidth;
        private String carHeight;
        private String volume;
        /**
         * carInOut is an int with no range check here, so any int value passes through.
         */
        private int carInOut;
        private String carShifts;
        private String projectName;
        private String supplierName;
        private String carCode;
        private String transMoney;
        /**
         * Nothing here keeps searchStartTime at or below searchEndTime.
         */
        private long searchStartTime;
        private long searchEndTime;

        public long getUpdateAt() {
            return updateAt;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarLong() {
            return carLong;
        }

        public String getCarWidth() {
            return carWidth;
        }

        public String getCarHeight() {
            return carHeight;
        }

        public String getVolume() {
            return volume;
        }

        public int getCarInOut() {
            return carInOut;
        }

        public String getCarShifts() {
            return carShifts;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getTransMoney() {
            return transMoney;
        }

        public long getSearchStartTime() {
            return searchStartTime;
        }

        public long getSearchEndTime() {
            return searchEndTime;
        }
    }
}
