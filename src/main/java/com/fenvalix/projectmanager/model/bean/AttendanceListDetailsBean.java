/*
 * Describes a schedule record as an envelope of status code, message and a body. The body holds a
 * name, an id, a work type, an hour figure, three numbered work/rest time pairs, and earliest-work
 * and elastic times, all times kept as text. Getters return fields unchanged except
 * getElasticTime, which turns null into an empty string.
 */
package com.fenvalix.projectmanager.model.bean;

public class AttendanceListDetailsBean {

    private String statusCode;
    private BodyBean body;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BodyBean {

        /**
         * The three numbered pairs are independent optional Strings; a missing pair leaves both
         * fields null, and callers must handle that because only getElasticTime substitutes a
         * value.
         */
        private String restTime2;
        private String workTime2;
        private String restTime3;
        private String workTime3;
        private String earliestWorkTime;
        private String elasticTime;
        /**
         * hour1 is a boxed Double, so it can be null; unboxing it, as in double h = getHour1(),
         * throws NullPointerException when the value was never set.
         */
        private Double hour1;
        private int id;
        private String name;
        private String restTime1;
        private String workTime1;
        /**
         * workType is a primitive int and reads 0 when absent, so 0 cannot be told apart from a
         * missing type.
         */
        private int workType;

        public String getRestTime2() {
            return restTime2;
        }

        public void setRestTime2(String restTime2) {
            this.restTime2 = restTime2;
        }

        public String getWorkTime2() {
            return workTime2;
        }

        public void setWorkTime2(String workTime2) {
            this.workTime2 = workTime2;
        }

        public String getRestTime3() {
            return restTime3;
        }

        public void setRestTime3(String restTime3) {
            this.restTime3 = restTime3;
        }

        public String getWorkTime3() {
            return workTime3;
        }

        public void setWorkTime3(String workTime3) {
            this.workTime3 = workTime3;
        }

        public String getEarliestWorkTime() {
            return earliestWorkTime;
        }

        public void setEarliestWorkTime(String earliestWorkTime) {
            this.earliestWorkTime = earliestWorkTime;
        }

        public String getElasticTime() {
            // Returning "" keeps text display and concatenation from showing the word null, since
            // "" + null yields "null". A caller testing for absence must check isEmpty(), because
            // this getter never returns null.
            if (elasticTime == null) {
                return "";
            }
            return elasticTime;
        }

        public void setElasticTime(String elasticTime) {
            this.elasticTime = elasticTime;
        }

        public Double getHour1() {
            return hour1;
        }

        public void setHour1(Double hour1) {
            this.hour1 = hour1;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRestTime1() {
            return restTime1;
        }

        public void setRestTime1(String restTime1) {
            this.restTime1 = restTime1;
        }

        public String getWorkTime1() {
            return workTime1;
        }

        public void setWorkTime1(String workTime1) {
            this.workTime1 = workTime1;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }
    }
}
