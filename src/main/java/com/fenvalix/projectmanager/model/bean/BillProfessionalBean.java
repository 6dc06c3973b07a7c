package com.fenvalix.projectmanager.model.bean;

public class BillProfessionalBean {

    private zz.M118 type;

    public zz.M118 getType() {
        return type;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
