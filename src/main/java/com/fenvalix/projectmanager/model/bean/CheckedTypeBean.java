package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class CheckedTypeBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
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
