/*
 * Holds the detail of one feedback entry inside a body wrapper: its status, suggestion text,
 * telephone, note and a list of photos, where each photo carries only a url.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeedBackDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<PhotoBean> photo;
        private String status;
        private String suggestion;
        private String telephone;
        private String note;

        /**
         * Null when no photo list was set, so an empty list and a missing list differ here.
         */
        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public String getStatus() {
            return status;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getNote() {
            return note;
        }

        public static class PhotoBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
