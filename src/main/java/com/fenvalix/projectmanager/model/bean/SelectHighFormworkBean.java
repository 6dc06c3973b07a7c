/*
 * Holds a list of readings, each with a localetime and weight, hor, vert, va and ha values, all
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectHighFormworkBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private String weight;
        /**
         * Every measurement is a string with no unit or range checks here, so callers parse before
         * comparing. Double.parseDouble throws on null or non-numeric text.
         */
        private String hor;
        private String vert;
        private String va;
        private String ha;

        public String getLocaletime() {
            return localetime;
        }

        public String getWeight() {
            return weight;
        }

        public String getHor() {
            return hor;
        }

        public String getVert() {
            return vert;
        }

        public String getVa() {
            return va;
        }

        public String getHa() {
            return ha;
        }
    }
}
