package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class FeedBackDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends PhotoBean> photo;
        private zz.M2613 status;
        private String suggestion;
        private String telephone;
        private String note;

        public Collection<? extends PhotoBean> getPhoto() {
            return photo;
        }

        public zz.M2613 getStatus() {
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

            private zz.M2617 url;

            public zz.M2617 getUrl() {
                return url;
            }
        }
    }
}
