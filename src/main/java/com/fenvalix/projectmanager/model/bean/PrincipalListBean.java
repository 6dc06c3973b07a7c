/*
 * A list of people as id, avatar and name, all text; an entry with no avatar returns null from
 * getAvatar, so display code has to handle that case.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PrincipalListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String avatar;
        private String name;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
