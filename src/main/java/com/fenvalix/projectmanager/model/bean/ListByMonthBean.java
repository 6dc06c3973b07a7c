/*
 * Holds a response whose body groups project cost figures three ways: one project-wide set of
 * totals, a list of views with quarter figures, and a list of entries with month figures, a
 * project id and display dates. Every cost figure is a String, so nothing here adds, compares or
 * checks them, and each accessor stores and returns its value unchanged. Callers read getBody()
 * first and then one of its three getters, and each of these is null until set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ListByMonthBean {

    /**
     * body starts null, so getBody().getList() throws NullPointerException unless a body was set
     * first.
     */
    private BodyBean body;
    private String   msg;
    private String   statusCode;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static class BodyBean {

        /**
         * projectCost is a single object while view and list are lists. For the lists, an absent
         * value (null) and an empty one (size 0) are different states.
         */
        private ProjectCostBean projectCost;
        private List<ViewBean>  view;
        private List<ListBean>  list;

        public List<ViewBean> getView() {
            return view;
        }

        public void setView(List<ViewBean> view) {
            this.view = view;
        }

        public ProjectCostBean getProjectCost() {
            return projectCost;
        }

        public void setProjectCost(ProjectCostBean projectCost) {
            this.projectCost = projectCost;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Carries actualTotalCost, planDoneTotalCost and planTotalCost as text, and no method
         * derives one from another. A ratio must be parsed and computed by the caller: for
         * example, an actualTotalCost of "250" against a planTotalCost of "1000" gives 0.25.
         */
        public static class ProjectCostBean {

            private String actualTotalCost;
            private String planDoneTotalCost;
            private String planTotalCost;

            public String getActualTotalCost() {
                return actualTotalCost;
            }

            public void setActualTotalCost(String actualTotalCost) {
                this.actualTotalCost = actualTotalCost;
            }

            public String getPlanDoneTotalCost() {
                return planDoneTotalCost;
            }

            public void setPlanDoneTotalCost(String planDoneTotalCost) {
                this.planDoneTotalCost = planDoneTotalCost;
            }

            public String getPlanTotalCost() {
                return planTotalCost;
            }

            public void setPlanTotalCost(String planTotalCost) {
                this.planTotalCost = planTotalCost;
            }
        }

        /**
         * Each view pairs the three totals with matching Quarter values in separate fields.
         * Nothing links a total to its Quarter value, so they agree only if the producer set them
         * that way.
         */
        public static class ViewBean {

            private String actualTotalCost;
            private String actualTotalCostQuarter;
            private String planDoneTotalCost;
            private String planDoneTotalCostQuarter;
            private String planTotalCost;
            private String planTotalCostQuarter;

            public String getActualTotalCost() {
                return actualTotalCost;
            }

            public void setActualTotalCost(String actualTotalCost) {
                this.actualTotalCost = actualTotalCost;
            }

            public String getActualTotalCostQuarter() {
                return actualTotalCostQuarter;
            }

            public void setActualTotalCostQuarter(String actualTotalCostQuarter) {
                this.actualTotalCostQuarter = actualTotalCostQuarter;
            }

            public String getPlanDoneTotalCost() {
                return planDoneTotalCost;
            }

            public void setPlanDoneTotalCost(String planDoneTotalCost) {
                this.planDoneTotalCost = planDoneTotalCost;
            }

            public String getPlanDoneTotalCostQuarter() {
                return planDoneTotalCostQuarter;
            }

            public void setPlanDoneTotalCostQuarter(String planDoneTotalCostQuarter) {
                this.planDoneTotalCostQuarter = planDoneTotalCostQuarter;
            }

            public String getPlanTotalCost() {
                return planTotalCost;
            }

            public void setPlanTotalCost(String planTotalCost) {
                this.planTotalCost = planTotalCost;
            }

            public String getPlanTotalCostQuarter() {
                return planTotalCostQuarter;
            }

            public void setPlanTotalCostQuarter(String planTotalCostQuarter) {
                this.planTotalCostQuarter = planTotalCostQuarter;
            }
        }

        /**
         * Each entry pairs the three totals with matching Month values and adds projectId,
         * showDate and showMonth.
         */
        public static class ListBean {

            private String actualTotalCost;
            /**
             * These figures are text, so summing actualTotalCostMonth across entries means calling
             * new BigDecimal on each value. That throws NumberFormatException on non-numeric text
             * and NullPointerException on null.
             */
            private String actualTotalCostMonth;
            private String planDoneTotalCost;
            private String planDoneTotalCostMonth;
            private String planTotalCost;
            private String planTotalCostMonth;
            /**
             * projectId is a primitive int, so an entry without one reads 0 rather than null.
             */
            private int    projectId;
            /**
             * showDate and showMonth are plain Strings, and sorting them with String.compareTo
             * works character by character. As a result "9" sorts after "10" unless the values are
             * zero-padded to the same width.
             */
            private String showDate;
            private String showMonth;

            public String getActualTotalCost() {
                return actualTotalCost;
            }

            public void setActualTotalCost(String actualTotalCost) {
                this.actualTotalCost = actualTotalCost;
            }

            public String getActualTotalCostMonth() {
                return actualTotalCostMonth;
            }

            public void setActualTotalCostMonth(String actualTotalCostMonth) {
                this.actualTotalCostMonth = actualTotalCostMonth;
            }

            public String getPlanDoneTotalCost() {
                return planDoneTotalCost;
            }

            public void setPlanDoneTotalCost(String planDoneTotalCost) {
                this.planDoneTotalCost = planDoneTotalCost;
            }

            public String getPlanDoneTotalCostMonth() {
                return planDoneTotalCostMonth;
            }

            public void setPlanDoneTotalCostMonth(String planDoneTotalCostMonth) {
                this.planDoneTotalCostMonth = planDoneTotalCostMonth;
            }

            public String getPlanTotalCost() {
                return planTotalCost;
            }

            public void setPlanTotalCost(String planTotalCost) {
                this.planTotalCost = planTotalCost;
            }

            public String getPlanTotalCostMonth() {
                return planTotalCostMonth;
            }

            public void setPlanTotalCostMonth(String planTotalCostMonth) {
                this.planTotalCostMonth = planTotalCostMonth;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getShowDate() {
                return showDate;
            }

            public void setShowDate(String showDate) {
                this.showDate = showDate;
            }

            public String getShowMonth() {
                return showMonth;
            }

            public void setShowMonth(String showMonth) {
                this.showMonth = showMonth;
            }
        }
    }



}
