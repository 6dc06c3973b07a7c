package com.fenvalix.projectmanager.model.bean;

public class QuotaProfessionalBean {

    private zz.M122 type;

    public zz.M122 getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
