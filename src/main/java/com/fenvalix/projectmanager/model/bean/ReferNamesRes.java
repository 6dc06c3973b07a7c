/*
 * Wraps a status code and a body holding a list of personal entries, each with an int id, a name
 * and a webheadportrait string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReferNamesRes {

    private BodyBean body;
    /**
     * The status code is a String, so compare its content with equals rather than ==.
     */
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        /**
         * When no list was set, getPersonalInfos returns null, not an empty list.
         */
        private List<PersonalInfosBean> personalInfos;

        public List<PersonalInfosBean> getPersonalInfos() {
            return personalInfos;
        }

        public static class PersonalInfosBean {

            private int id;
            private String webheadportrait;
            private String name;

            public int getId() {
                return id;
            }

            public String getWebheadportrait() {
                return webheadportrait;
            }

            public String getName() {
                return name;
            }
        }
    }
}
