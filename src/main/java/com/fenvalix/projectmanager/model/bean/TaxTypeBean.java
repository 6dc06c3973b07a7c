package com.fenvalix.projectmanager.model.bean;

public class TaxTypeBean {

    private zz.M121 type;

    public zz.M121 getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
