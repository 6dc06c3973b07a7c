/*
 * A list of plan entries, each with an int id, state and periodDeviate, a completionRate as text,
 * and planned and actual start and end dates as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProgressMonthListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String planName;
        /**
         * As an int, periodDeviate reads 0 when unset, so an unset value and a real 0 look the
         * same.
         */
        private int periodDeviate;
        private int state;
        /**
         * completionRate is text and is not range-checked here, so comparing rates needs parsing
         * first.
         */
        private String completionRate;
        private String planStartDate;
        private String actualStartDate;
        private String planEndDate;
        private String actualEndDate;

        public int getId() {
            return id;
        }

        public String getPlanName() {
            return planName;
        }

        public int getPeriodDeviate() {
            return periodDeviate;
        }

        public int getState() {
            return state;
        }

        public String getCompletionRate() {
            return completionRate;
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
