/*
 * Holds a response code, a message and a list of member entries, each with an id, avatar, name and
 * two score fields.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DutyProMemberBean {

    private String code;
    private List<DataBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String id;
        private String avatar;
        private String name;
        /**
         * avgScore and scoreDiff are text, so sorting them as strings puts "10" before "9"; parse
         * them before comparing numerically.
         */
        private String avgScore;
        private String scoreDiff;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public String getScoreDiff() {
            return scoreDiff;
        }
    }
}
