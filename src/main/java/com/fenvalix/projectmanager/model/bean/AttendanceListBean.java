/*
 * Body is a list of attendance rows, each an id and name plus up to three work and rest time
 * strings, with an hour value for each numbered pair.
 */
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
        /**
         * Times stay strings, so working out a duration from workTime1 to restTime1 needs parsing.
         */
        private String workTime1;
        private String restTime1;
        /**
         * Hours are doubles that default to 0.0, so an absent slot reads as zero hours, not as
         * missing.
         */
        private double hour1;
        private String workTime2;
        private String restTime2;
        private String workTime3;
        private String restTime3;
        /**
         * hour2 and hour3 sit after all the time fields, but declaration order does not affect
         * which value each getter returns.
         */
        private double hour2;
        private double hour3;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWorkTime1() {
            return workTime1;
        }

        public String getRestTime1() {
            return restTime1;
        }

        public double getHour1() {
            return hour1;
        }

        public String getWorkTime2() {
            return workTime2;
        }

        public String getRestTime2() {
            return restTime2;
        }

        public String getWorkTime3() {
            return workTime3;
        }

        public String getRestTime3() {
            return restTime3;
        }

        public double getHour2() {
            return hour2;
        }

        public double getHour3() {
            return hour3;
        }
    }
}
