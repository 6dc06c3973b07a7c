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

        private zz.M1582 status;
        private String id;
        private String changeName;
        private zz.M1585 changeCause;
        private zz.M1586 userName;

        public zz.M1582 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getChangeName() {
            return changeName;
        }

        public zz.M1585 getChangeCause() {
            return changeCause;
        }

        public zz.M1586 getUserName() {
            return userName;
        }
    }
}
