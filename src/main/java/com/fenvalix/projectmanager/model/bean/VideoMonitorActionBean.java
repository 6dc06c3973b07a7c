/*
 * Wraps a list of video monitor entries, each with two int ids, a stream URL, a cover URL, a
 * display name and a serial number, all read through getters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class VideoMonitorActionBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private int signId;
        /**
         * The field name getUrl yields the getter name getGetUrl.
         */
        private String getUrl;
        private String coverUrl;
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

        public String getCoverUrl() {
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
