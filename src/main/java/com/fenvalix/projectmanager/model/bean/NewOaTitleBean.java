/*
 * Wraps a list of BodyBean entries, each pairing a title with an id; both are Strings read through
 * getters. getBody is null when no list was set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewOaTitleBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
