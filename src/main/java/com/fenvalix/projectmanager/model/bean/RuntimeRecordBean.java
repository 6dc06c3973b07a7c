package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class RuntimeRecordBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String recordTime;
        private int direction;
        private zz.M1713 speed;
        private zz.M1714 load;

        public String getRecordTime() {
            return recordTime;
        }

        public int getDirection() {
            return direction;
        }

        public zz.M1713 getSpeed() {
            return speed;
        }

        public zz.M1714 getLoad() {
            return load;
        }
    }
}
