/*
 * Wraps a list of grouped quantity totals under body with a total count. Each entry holds a build
 * department id, name, unit, and planned and actual sums as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkAmountStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Independent of the list length, so it may differ from lists.size().
         */
        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            /**
             * The department id is a string, not a number.
             */
            private String buildDepartId;
            private String name;
            private String unit;
            private String sumPlanTotal;
            private String sumTotal;

            public String getBuildDepartId() {
                return buildDepartId;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getSumPlanTotal() {
                return sumPlanTotal;
            }

            public String getSumTotal() {
                return sumTotal;
            }
        }
    }
}
