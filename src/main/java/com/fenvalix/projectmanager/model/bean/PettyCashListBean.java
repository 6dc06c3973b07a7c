package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class PettyCashListBean {

    private zz.M552 myApproveCount;
    private zz.M553 mySubmitCount;
    private int total;
    private Collection<? extends RowsBean> rows;

    public zz.M552 getMyApproveCount() {
        return myApproveCount;
    }

    public zz.M553 getMySubmitCount() {
        return mySubmitCount;
    }

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int id;
        private String state;
        private int belongId;
        private zz.M1464 createName;
        private String departName;
        private String projectName;
        private String useDate;
        private zz.M1468 cause;

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public int getBelongId() {
            return belongId;
        }

        public zz.M1464 getCreateName() {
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

        public zz.M1468 getCause() {
            return cause;
        }
    }
}
