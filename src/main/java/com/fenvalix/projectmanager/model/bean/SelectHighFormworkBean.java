package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectHighFormworkBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private zz.M1763 weight;
        private zz.M1764 hor;
        private zz.M1765 vert;
        private zz.M1766 va;
        private zz.M1767 ha;

        public String getLocaletime() {
            return localetime;
        }

        public zz.M1763 getWeight() {
            return weight;
        }

        public zz.M1764 getHor() {
            return hor;
        }

        public zz.M1765 getVert() {
            return vert;
        }

        public zz.M1766 getVa() {
            return va;
        }

        public zz.M1767 getHa() {
            return ha;
        }
    }
}
