/*
 * Holds a list of type entries, each an int id and a content string. body may be null, so check it
 * before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CheckedTypeBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String content;
        private int id;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }
    }
}
