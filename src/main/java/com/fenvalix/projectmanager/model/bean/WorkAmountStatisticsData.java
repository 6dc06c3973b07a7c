package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class WorkAmountStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private zz.M2766 buildDepartId;

            public zz.M2766 getBuildDepartId() {
                return buildDepartId;
            }
        }
    }
}
