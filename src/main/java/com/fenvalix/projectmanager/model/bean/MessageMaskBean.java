/*
 * Holds a reply whose body lists entries with theme, importance, a schedule flag, begin, end, use
 * and remind times, ids and a total.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MessageMaskBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        /**
         * total is separate from list, so it can differ from list.size().
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            /**
             * isSchedule is a string, not a boolean, so it cannot serve as a condition without
             * comparing its text; it is null when absent.
             */
            private String isSchedule;
            /**
             * All time fields are strings with no format fixed here; parse them before ordering or
             * arithmetic.
             */
            private String endTime;
            private String beginTime;
            private String useTime;
            private String theme;
            private String importance;
            private int id;
            private int managerId;
            private String remindTime;

            public String getIsSchedule() {
                return isSchedule;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getUseTime() {
                return useTime;
            }

            public String getTheme() {
                return theme;
            }

            public String getImportance() {
                return importance;
            }

            public int getId() {
                return id;
            }

            public int getManagerId() {
                return managerId;
            }

            public String getRemindTime() {
                return remindTime;
            }
        }
    }
}
