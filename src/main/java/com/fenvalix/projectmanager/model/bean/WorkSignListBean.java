/*
 * Holds a flat list of worker sign summaries. Each entry has the worker's id, name, build name,
 * worker type and monthly total, all as strings, and the top-level list is null if never filled.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkSignListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String workerId;
        private String name;
        private String buildName;
        private String workerType;
        private String totalByMonth;

        public String getWorkerId() {
            return workerId;
        }

        public String getName() {
            return name;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getWorkerType() {
            return workerType;
        }

        public String getTotalByMonth() {
            return totalByMonth;
        }
    }
}
