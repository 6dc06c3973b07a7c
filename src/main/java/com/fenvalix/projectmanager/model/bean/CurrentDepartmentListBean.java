/*
 * Holds a status code, a list of departments in which each entry carries a default flag, a name
 * and an id, and a departModel with its own id and name.
 */
package com.fenvalix.projectmanager.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CurrentDepartmentListBean {

    private String statusCode;
    private List<ListBean> list;
    private DepartModelBean departModel;

    public String getStatusCode() {
        return statusCode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public DepartModelBean getDepartModel() {
        return departModel;
    }

    public static class ListBean {

        /**
         * default is a Java keyword, so the field is named defaultX and Gson's SerializedName maps
         * it to the JSON key "default". Changing the annotation value breaks that mapping.
         */
        @SerializedName("default")
        private boolean defaultX;
        private String name;
        private int id;

        public boolean isDefault() {
            return defaultX;
        }

        /**
         * setDefault changes only this entry. Nothing here clears the flag on the other entries,
         * so more than one entry can be marked default.
         */
        public void setDefault(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class DepartModelBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
