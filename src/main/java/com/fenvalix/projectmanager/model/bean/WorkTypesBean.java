/*
 * Carries a list of selectable items, each with an id, a name, a code and a chose flag that can be
 * changed.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkTypesBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike code, the fields chose, id and name have setters, so a loaded list can be marked
         * or edited in place. chose starts false unless the loaded data sets it.
         */
        private boolean chose;
        private int id;
        private String name;
        private String code;

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }
    }
}
