/*
 * Read-only holder for a status code and one nested record of group details. Nothing in the class
 * assigns its fields, so they keep their defaults (null or 0) unless they are filled from outside,
 * for instance by reflection.
 */
package com.fenvalix.projectmanager.model.bean;

public class GroupInfoBean {

    private String statusCode;
    /**
     * Can be null, so check it before calling any BodyBean getter.
     */
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int groupOwner;
        private int isInvite;
        private String name;
        private String notice;
        private String url;
        private int id;

        public int getGroupOwner() {
            return groupOwner;
        }

        public int getIsInvite() {
            return isInvite;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }
}
