package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class UAVListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String videoName;
        private zz.M1649 videoUrl;
        private zz.M1650 coverUrl;
        private zz.M1651 createName;
        private zz.M1652 createAt;

        public String getVideoName() {
            return videoName;
        }

        public zz.M1649 getVideoUrl() {
            return videoUrl;
        }

        public zz.M1650 getCoverUrl() {
            return coverUrl;
        }

        public zz.M1651 getCreateName() {
            return createName;
        }

        public zz.M1652 getCreateAt() {
            return createAt;
        }
    }
}
