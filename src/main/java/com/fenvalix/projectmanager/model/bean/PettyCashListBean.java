package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PettyCashListBean {

    private zz.M555 myApproveCount;
    private zz.M556 mySubmitCount;
    private int total;
    private List<RowsBean> rows;

    public zz.M555 getMyApproveCount() {
        return myApproveCount;
    }

    public zz.M556 getMySubmitCount() {
        return mySubmitCount;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int id;
        private String state;
        private int belongId;
        private zz.M1467 createName;
        private String departName;
        private String projectName;
        private String useDate;
        private zz.M1471 cause;

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public int getBelongId() {
            return belongId;
        }

        public zz.M1467 getCreateName() {
            return createName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getUseDate() {
            return useDate;
        }

        public zz.M1471 getCause() {
            return cause;
        }
    }
}
