/*
 * Nests employee rows two levels deep: getBody().getList() yields ListBean items with id,
 * department name, name, first letter and an int isCollect. Only firstLetter has a setter, so it
 * is the one field callers can overwrite after the object exists.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AllEmployeeBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String departName;
            private String name;
            /**
             * The only mutable field; setFirstLetter replaces whatever value was present,
             * including null.
             */
            private String firstLetter;
            private int isCollect;

            public int getId() {
                return id;
            }

            public String getDepartName() {
                return departName;
            }

            public String getName() {
                return name;
            }

            public String getFirstLetter() {
                return firstLetter;
            }

            public void setFirstLetter(String firstLetter) {
                this.firstLetter = firstLetter;
            }

            public int getIsCollect() {
                return isCollect;
            }
        }
    }
}
