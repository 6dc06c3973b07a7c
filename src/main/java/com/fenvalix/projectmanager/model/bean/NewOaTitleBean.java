package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class NewOaTitleBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
