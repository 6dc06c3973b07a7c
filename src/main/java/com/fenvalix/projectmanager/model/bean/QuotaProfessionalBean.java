/*
 * Holds a list of type entries, each a name with a string id.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QuotaProfessionalBean {

    private List<TypeBean> type;

    public List<TypeBean> getType() {
        return type;
    }

    public static class TypeBean {

        /**
         * The id is a String rather than an int, so compare it with equals.
         */
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
