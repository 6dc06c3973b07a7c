/*
 * Holds a list of rows, each a date label with a record count; both are strings with setters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignCountByMonthBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        /**
         * A count held as text, so adding counts needs Integer.parseInt, which throws on a null or
         * non-numeric value.
         */
        private String recordCount;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }
    }
}
