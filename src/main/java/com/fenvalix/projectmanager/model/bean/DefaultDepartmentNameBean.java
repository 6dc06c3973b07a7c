/*
 * Wraps one department model that holds a name and a boxed Integer id.
 */
package com.fenvalix.projectmanager.model.bean;

public class DefaultDepartmentNameBean {

    private DepartModelBean departModel;

    public DepartModelBean getDepartModel() {
        return departModel;
    }

    public static class DepartModelBean {

        /**
         * An Integer rather than an int, so a missing id is null instead of 0, and unboxing it
         * into an int without a check throws NullPointerException.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
