package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UAVListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String videoName;
        private zz.M1652 videoUrl;
        private zz.M1653 coverUrl;
        private zz.M1654 createName;
        private zz.M1655 createAt;

        public String getVideoName() {
            return videoName;
        }

        public zz.M1652 getVideoUrl() {
            return videoUrl;
        }

        public zz.M1653 getCoverUrl() {
            return coverUrl;
        }

        public zz.M1654 getCreateName() {
            return createName;
        }

        public zz.M1655 getCreateAt() {
            return createAt;
        }
    }
}
