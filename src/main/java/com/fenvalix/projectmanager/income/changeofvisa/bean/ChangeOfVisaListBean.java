package com.fenvalix.projectmanager.income.changeofvisa.bean;

import java.util.Collection;

public class ChangeOfVisaListBean {

    private int total;
    private Collection<? extends RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public Collection<? extends RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1579 status;
        private String id;
        private String changeName;
        private zz.M1582 changeCause;
        private zz.M1583 userName;

        public zz.M1579 getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getChangeName() {
            return changeName;
        }

        public zz.M1582 getChangeCause() {
            return changeCause;
        }

        public zz.M1583 getUserName() {
            return userName;
        }
    }
}
