/*
 * Holds a list of rows, each pairing a date label with a project cost, both as strings. The rows
 * have setters so callers can edit them in place, while the outer list has only a getter.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowListByMonthBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        private String projectCost;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getProjectCost() {
            return projectCost;
        }

        public void setProjectCost(String projectCost) {
            this.projectCost = projectCost;
        }
    }
}
