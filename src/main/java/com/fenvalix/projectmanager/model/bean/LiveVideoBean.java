/*
 * Holds an access token string alongside a list of camera entries, each with url, name, serialNo,
 * channelNo, num, des and an int id. The token is stored once at the top level, not per entry.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class LiveVideoBean {

    private List<ProjectWithCamerasBean> projectWithCameras;
    private String accessToken;

    public List<ProjectWithCamerasBean> getProjectWithCameras() {
        return projectWithCameras;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class ProjectWithCamerasBean {

        private String url;
        private String name;
        private String serialNo;
        /**
         * channelNo is text, not a number, so numeric use needs Integer.parseInt, which throws on
         * null or non-digit input.
         */
        private String channelNo;
        private String num;
        private int id;
        private String des;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getNum() {
            return num;
        }

        public int getId() {
            return id;
        }

        public String getDes() {
            return des;
        }
    }
}
