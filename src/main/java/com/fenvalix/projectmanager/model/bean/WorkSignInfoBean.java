/*
 * Holds one worker's sign-in record: name, monthly total and project name, plus a pager whose list
 * holds entries with a date and start and end times. The entry type is nested under DataBeanX, and
 * the pager under DataBean refers to it by its full name.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkSignInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serves only to hold the entry type nested inside it. It declares no fields, and no instance
     * of it is referenced by the data.
     */
    public static class DataBeanX {

        public static class PagerBean {

            public static class DataBean {

                private String dateTime;
                private String startTime;
                private String endTime;

                public String getDateTime() {
                    return dateTime;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }
            }
        }
    }

    public static class DataBean {

        private String name;
        private String totalByMonth;
        private String projectName;
        private PagerBean pager;

        public String getName() {
            return name;
        }

        public String getTotalByMonth() {
            return totalByMonth;
        }

        public String getProjectName() {
            return projectName;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {

            /**
             * The element type is written in full because, inside this class, the simple name
             * DataBean resolves to the enclosing WorkSignInfoBean.DataBean, which would give the
             * list the wrong element type.
             */
            private List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> data;

            public List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> getData() {
                return data;
            }
        }
    }
}
