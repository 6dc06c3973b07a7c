/*
 * Holds a list of rows, each with a long record time, a serial name and number, a message and a
 * type string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SmartSiteIndexActionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A long, so a missing value reads 0 rather than null.
         */
        private long recordTime;
        private String serialName;
        private String serialNo;
        private String message;
        private String type;

        public long getRecordTime() {
            return recordTime;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }
    }
}
