package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class SelectHighFormworkBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private zz.M1760 weight;
        private zz.M1761 hor;
        private zz.M1762 vert;
        private zz.M1763 va;
        private zz.M1764 ha;

        public String getLocaletime() {
            return localetime;
        }

        public zz.M1760 getWeight() {
            return weight;
        }

        public zz.M1761 getHor() {
            return hor;
        }

        public zz.M1762 getVert() {
            return vert;
        }

        public zz.M1763 getVa() {
            return va;
        }

        public zz.M1764 getHa() {
            return ha;
        }
    }
}
