/*
 * Holds a list of entries, each with an int id plus money, creator, time, project name and remark
 * strings, alongside a total count.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProjectNextListBean {

    /**
     * total sits beside the list and is not derived from it; nothing here ties it to list.size().
     */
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
        private String money;
        private String createName;
        private String time;
        private String projectName;
        private String remark;

        public int getId() {
            return id;
        }

        public String getMoney() {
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

        public String getRemark() {
            return remark;
        }
    }
}
