package com.fenvalix.projectmanager.model.bean;

public class PricingMannerBean {

    private zz.M119 type;

    public zz.M119 getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
