package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class NewApprovealTypeBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private zz.M1498 state;
        private String status;

        public String getName() {
            return name;
        }

        public zz.M1498 getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }
    }
}
