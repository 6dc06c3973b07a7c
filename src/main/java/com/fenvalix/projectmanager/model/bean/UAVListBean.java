/*
 * Wraps a list of video entries, each with a name, video and cover URLs as strings, and the
 * creator's name and creation time.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UAVListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String videoName;
        /**
         * URLs are stored as plain strings and are not checked or parsed here.
         */
        private String videoUrl;
        private String coverUrl;
        private String createName;
        private String createAt;

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateAt() {
            return createAt;
        }
    }
}
