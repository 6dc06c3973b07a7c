package com.fenvalix.projectmanager.model.bean;

public class TaxTypeBean {

    private String type;

    public String getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
