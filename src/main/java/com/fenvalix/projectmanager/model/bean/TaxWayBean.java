package com.fenvalix.projectmanager.model.bean;

public class TaxWayBean {

    private zz.M120 type;

    public zz.M120 getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
