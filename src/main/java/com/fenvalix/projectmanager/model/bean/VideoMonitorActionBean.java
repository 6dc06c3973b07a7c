package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class VideoMonitorActionBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private int signId;
        private String getUrl;
        private zz.M1671 coverUrl;
        private String showName;
        private String serialNo;

        public int getId() {
            return id;
        }

        public int getSignId() {
            return signId;
        }

        public String getGetUrl() {
            return getUrl;
        }

        public zz.M1671 getCoverUrl() {
            return coverUrl;
        }

        public String getShowName() {
            return showName;
        }

        public String getSerialNo() {
            return serialNo;
        }
    }
}
