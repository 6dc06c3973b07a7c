/*
 * Carries a response with a status code and a body that wraps one EngineerSignedBean record: id,
 * signeddate, planquanty, signedflag, unit and startpilenum. Reaching the record takes two steps,
 * getBody then getEngineerSigned, and either may return null.
 */
package com.fenvalix.projectmanager.model.bean;

public class FindDetailedSignedQingDanRes {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private EngineerSignedBean engineerSigned;

        public EngineerSignedBean getEngineerSigned() {
            return engineerSigned;
        }

        public static class EngineerSignedBean {

            private int id;
            private String signeddate;
            private String planquanty;
            /**
             * signedflag is an int, not a boolean, so any meaning of its values lies with the code
             * that reads it; unset, it is 0.
             */
            private int signedflag;
            private String unit;
            private String startpilenum;

            public int getId() {
                return id;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getPlanquanty() {
                return planquanty;
            }

            public int getSignedflag() {
                return signedflag;
            }

            public String getUnit() {
                return unit;
            }

            public String getStartpilenum() {
                return startpilenum;
            }
        }
    }
}
