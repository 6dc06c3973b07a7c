package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkAmountStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private zz.M2762 buildDepartId;

            public zz.M2762 getBuildDepartId() {
                return buildDepartId;
            }
        }
    }
}
