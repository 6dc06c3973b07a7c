/*
 * Holds a list of users, each with an id, a name and a duty name as strings. Unlike most beans
 * here, each entry also has setters, so code can build or edit entries directly as well as read
 * them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkStateSignUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String uname;
        private String dutyName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getDutyName() {
            return dutyName;
        }

        public void setDutyName(String dutyName) {
            this.dutyName = dutyName;
        }
    }
}
