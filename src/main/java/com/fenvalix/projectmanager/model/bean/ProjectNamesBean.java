/*
 * Wraps a list of DataBean entries, each with a String id, name and creator and a long created
 * value.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectNamesBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * A primitive long, so it reads 0 when unset.
         */
        private long created;
        private String creator;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getCreated() {
            return created;
        }

        public String getCreator() {
            return creator;
        }
    }
}
