/*
 * Wraps one nullable record with a report string and an int id that reads 0 when never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class LatestReportBean {

    private LastReportBean lastReport;

    public LastReportBean getLastReport() {
        return lastReport;
    }

    public static class LastReportBean {

        private String report;
        private int id;

        public String getReport() {
            return report;
        }

        public int getId() {
            return id;
        }
    }
}
