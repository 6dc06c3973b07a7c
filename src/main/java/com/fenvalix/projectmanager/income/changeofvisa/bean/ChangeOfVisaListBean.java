/*
 * Shape of a list response: a total count and the rows, each with its status, id, change name,
 * cause and user name. Only getters are shown; nothing here fills the fields or checks that total
 * matches the row count.
 */
package com.fenvalix.projectmanager.income.changeofvisa.bean;

import java.util.List;

public class ChangeOfVisaListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String status;
        private String id;
        private String changeName;
        private String changeCause;
        private String userName;

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getChangeName() {
            return changeName;
        }

        public String getChangeCause() {
            return changeCause;
        }

        public String getUserName() {
            return userName;
        }
    }
}
