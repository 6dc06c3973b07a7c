package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MeasureProjectNextListBean {

    private int total;
    private Collection<? extends ListBean> list;

    public int getTotal() {
        return total;
    }

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private zz.M1766 money;
        private String createName;
        private String time;
        private String projectName;
        private zz.M1770 remark;

        public int getId() {
            return id;
        }

        public zz.M1766 getMoney() {
            return money;
        }

        public String getCreateName() {
            return createName;
        }

        public String getTime() {
            return time;
        }

        public String getProjectName() {
            return projectName;
        }

        public zz.M1770 getRemark() {
            return remark;
        }
    }
}
