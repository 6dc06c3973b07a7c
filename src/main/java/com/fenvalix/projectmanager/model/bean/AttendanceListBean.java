package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AttendanceListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private String name;
        private zz.M843 workTime1;
        private zz.M844 restTime1;
        private int hour1;
        private zz.M846 workTime2;
        private zz.M847 restTime2;
        private zz.M848 workTime3;
        private zz.M849 restTime3;
        private int hour2;
        private int hour3;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public zz.M843 getWorkTime1() {
            return workTime1;
        }

        public zz.M844 getRestTime1() {
            return restTime1;
        }

        public int getHour1() {
            return hour1;
        }

        public zz.M846 getWorkTime2() {
            return workTime2;
        }

        public zz.M847 getRestTime2() {
            return restTime2;
        }

        public zz.M848 getWorkTime3() {
            return workTime3;
        }

        public zz.M849 getRestTime3() {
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
