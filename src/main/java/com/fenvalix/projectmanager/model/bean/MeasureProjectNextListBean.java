package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProjectNextListBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private zz.M1769 money;
        private String createName;
        private String time;
        private String projectName;
        private zz.M1773 remark;

        public int getId() {
            return id;
        }

        public zz.M1769 getMoney() {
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

        public zz.M1773 getRemark() {
            return remark;
        }
    }
}
