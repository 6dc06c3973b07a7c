/*
 * Wraps a person's profile under body: name, portrait, telphone, job number, email and duty name
 * as strings, plus int isShow and isCollect values.
 */
package com.fenvalix.projectmanager.model.bean;

public class BadAssInfoBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String webHeadPortrait;
        private String telphone;
        /**
         * Ints rather than booleans; both default to 0 when absent, so a 0 cannot be told apart
         * from a missing value.
         */
        private int isShow;
        private int isCollect;
        private String jobNumber;
        private String email;
        private String dutyName;

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        public String getTelphone() {
            return telphone;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public String getEmail() {
            return email;
        }

        public String getDutyName() {
            return dutyName;
        }
    }
}
