package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class SchedulingDateBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private int modelId;
        private int selectFlag;
        private String week;
        private zz.M856 workTime2;
        private zz.M857 restTime2;
        private zz.M858 workTime1;
        private zz.M859 restTime1;
        private int hour1;
        private zz.M861 workTime3;
        private zz.M862 restTime3;
        private int hour2;
        private int hour3;

        public int getId() {
            return id;
        }

        public int getModelId() {
            return modelId;
        }

        public int getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(int selectFlag) {
            this.selectFlag = selectFlag;
        }

        public String getWeek() {
            return week;
        }

        public zz.M856 getWorkTime2() {
            return workTime2;
        }

        public zz.M857 getRestTime2() {
            return restTime2;
        }

        public zz.M858 getWorkTime1() {
            return workTime1;
        }

        public zz.M859 getRestTime1() {
            return restTime1;
        }

        public int getHour1() {
            return hour1;
        }

        public zz.M861 getWorkTime3() {
            return workTime3;
        }

        public zz.M862 getRestTime3() {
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
