/*
 * Pairs a list of camera entries with one accessToken string kept at the top level rather than per
 * entry, so every ListBean in the same response shares it. Each entry carries cameraName,
 * serialNum, networkAddress and coverUrl strings, all read-only here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AllVideosBean {

    private List<ListBean> list;
    private String accessToken;

    public List<ListBean> getList() {
        return list;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class ListBean {

        private String cameraName;
        private String serialNum;
        private String networkAddress;
        private String coverUrl;

        public String getCameraName() {
            return cameraName;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getNetworkAddress() {
            return networkAddress;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
