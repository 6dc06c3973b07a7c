/*
 * Wraps a body whose only value is a total held as a string, so it needs parsing for arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

public class SignedByReportFormIdBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String total;

        public String getTotal() {
            return total;
        }
    }
}
