/*
 * Holds a list of entries, each a string uid and a name.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectChangePersonBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * The uid is a String, but SelectChangePersonEventBean takes an int, so passing it there
         * needs Integer.parseInt.
         */
        private String uid;
        private String name;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }
    }
}
