package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectHangingBasketBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private zz.M1730 weight;
        private zz.M1731 speed;
        private zz.M1732 height;
        private zz.M1733 angle;

        public String getLocaletime() {
            return localetime;
        }

        public zz.M1730 getWeight() {
            return weight;
        }

        public zz.M1731 getSpeed() {
            return speed;
        }

        public zz.M1732 getHeight() {
            return height;
        }

        public zz.M1733 getAngle() {
            return angle;
        }
    }
}
