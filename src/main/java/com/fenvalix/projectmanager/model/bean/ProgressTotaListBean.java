/*
 * Plan entries sit two data levels deep, reached by getData().getData(), each with int id,
 * isMilestone, periodDeviate and state, a planPeriod as text, and planned and actual start and end
 * dates as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProgressTotaListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * A second wrapper level, so a null here or in its list stops the walk to entries.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String planName;
            private int id;
            /**
             * isMilestone is an int rather than a boolean, and this class gives its values no
             * meaning; an unset field reads 0.
             */
            private int isMilestone;
            private int periodDeviate;
            private int state;
            /**
             * planPeriod is text while periodDeviate is an int, so comparing the two needs
             * planPeriod parsed first.
             */
            private String planPeriod;
            private String planStartDate;
            private String actualStartDate;
            private String planEndDate;
            private String actualEndDate;

            public String getPlanName() {
                return planName;
            }

            public int getId() {
                return id;
            }

            public int getIsMilestone() {
                return isMilestone;
            }

            public int getPeriodDeviate() {
                return periodDeviate;
            }

            public int getState() {
                return state;
            }

            public String getPlanPeriod() {
                return planPeriod;
            }

            public String getPlanStartDate() {
                return planStartDate;
            }

            public String getActualStartDate() {
                return actualStartDate;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public String getActualEndDate() {
                return actualEndDate;
            }
        }
    }
}
