package com.fenvalix.projectmanager.model.bean;

import java.util.List;

/**
 * A list of petty cash summary rows alongside three counts, two kept as text and total as an int.
 * Nothing here ties total to the size of rows, so total can read 45 while rows holds 20 entries.
 */
public class PettyCashListBean {

    private String myApproveCount;
    private String mySubmitCount;
    private int total;
    private List<RowsBean> rows;

    public String getMyApproveCount() {
        return myApproveCount;
    }

    public String getMySubmitCount() {
        return mySubmitCount;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        // Returns the held list itself, so removing from it changes this bean's rows too; it is
        // null if never filled.
        return rows;
    }

    public static class RowsBean {

        private int id;
        private String state;
        private int belongId;
        private String createName;
        private String departName;
        private String projectName;
        private String useDate;
        private String cause;

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public int getBelongId() {
            return belongId;
        }

        public String getCreateName() {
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

        public String getCause() {
            return cause;
        }
    }
}
