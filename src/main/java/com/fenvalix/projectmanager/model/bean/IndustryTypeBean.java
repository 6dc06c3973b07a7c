package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class IndustryTypeBean {

    private Serializable type;

    public Serializable getType() {
        return type;
    }

    public static class TypeBean {

        private String name;
        private zz.M957 id;

        public String getName() {
            return name;
        }

        public zz.M957 getId() {
            return id;
        }
    }
}
