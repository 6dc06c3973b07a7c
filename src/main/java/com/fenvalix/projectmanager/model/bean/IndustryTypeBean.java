package com.fenvalix.projectmanager.model.bean;

public class IndustryTypeBean {

    private String type;

    public String getType() {
        return type;
    }

    public static class TypeBean {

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
