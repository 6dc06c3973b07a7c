package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewApprovealTypeBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private zz.M1501 state;
        private String status;

        public String getName() {
            return name;
        }

        public zz.M1501 getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }
    }
}
