package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RuntimeRecordBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String recordTime;
        private int direction;
        private zz.M1716 speed;
        private zz.M1717 load;

        public String getRecordTime() {
            return recordTime;
        }

        public int getDirection() {
            return direction;
        }

        public zz.M1716 getSpeed() {
            return speed;
        }

        public zz.M1717 getLoad() {
            return load;
        }
    }
}
