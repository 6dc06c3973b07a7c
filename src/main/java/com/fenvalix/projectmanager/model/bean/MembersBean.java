/*
 * Holds a members reply as a code, a message and a list of entries with state, id, name and avatar
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MembersBean {

    /**
     * code and msg are strings, so compare them with equals; null means the value was absent.
     */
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

        /**
         * state is a plain string, and its allowed values are not constrained here.
         */
        private String state;
        private String id;
        private String name;
        private String avatar;

        public String getState() {
            return state;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
