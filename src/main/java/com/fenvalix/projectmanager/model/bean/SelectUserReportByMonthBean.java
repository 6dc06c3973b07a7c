/*
 * Wraps a body holding a list of per-user rows, each with a user name and two time values kept as
 * strings. There are getters only; the list and every field stay null until assigned, so
 * getBody().getData() needs null checks at both steps.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectUserReportByMonthBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String userName;
            private String approachTime;
            private String appearanceTime;

            public String getUserName() {
                return userName;
            }

            public String getApproachTime() {
                return approachTime;
            }

            public String getAppearanceTime() {
                return appearanceTime;
            }
        }
    }
}
