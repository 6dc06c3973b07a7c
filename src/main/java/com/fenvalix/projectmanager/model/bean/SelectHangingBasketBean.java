package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class SelectHangingBasketBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private zz.M1727 weight;
        private zz.M1728 speed;
        private zz.M1729 height;
        private zz.M1730 angle;

        public String getLocaletime() {
            return localetime;
        }

        public zz.M1727 getWeight() {
            return weight;
        }

        public zz.M1728 getSpeed() {
            return speed;
        }

        public zz.M1729 getHeight() {
            return height;
        }

        public zz.M1730 getAngle() {
            return angle;
        }
    }
}
