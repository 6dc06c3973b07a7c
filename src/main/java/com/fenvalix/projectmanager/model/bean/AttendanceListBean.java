package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AttendanceListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private String name;
        private zz.M840 workTime1;
        private zz.M841 restTime1;
        private int hour1;
        private zz.M843 workTime2;
        private zz.M844 restTime2;
        private zz.M845 workTime3;
        private zz.M846 restTime3;
        private int hour2;
        private int hour3;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public zz.M840 getWorkTime1() {
            return workTime1;
        }

        public zz.M841 getRestTime1() {
            return restTime1;
        }

        public int getHour1() {
            return hour1;
        }

        public zz.M843 getWorkTime2() {
            return workTime2;
        }

        public zz.M844 getRestTime2() {
            return restTime2;
        }

        public zz.M845 getWorkTime3() {
            return workTime3;
        }

        public zz.M846 getRestTime3() {
            return restTime3;
        }

        public int getHour2() {
            return hour2;
        }

        public int getHour3() {
            return hour3;
        }
    }
}
