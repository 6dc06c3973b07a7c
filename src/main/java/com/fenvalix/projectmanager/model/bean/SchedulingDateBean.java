package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SchedulingDateBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private int modelId;
        private int selectFlag;
        private String week;
        private zz.M859 workTime2;
        private zz.M860 restTime2;
        private zz.M861 workTime1;
        private zz.M862 restTime1;
        private int hour1;
        private zz.M864 workTime3;
        private zz.M865 restTime3;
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

        public zz.M859 getWorkTime2() {
            return workTime2;
        }

        public zz.M860 getRestTime2() {
            return restTime2;
        }

        public zz.M861 getWorkTime1() {
            return workTime1;
        }

        public zz.M862 getRestTime1() {
            return restTime1;
        }

        public int getHour1() {
            return hour1;
        }

        public zz.M864 getWorkTime3() {
            return workTime3;
        }

        public zz.M865 getRestTime3() {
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
