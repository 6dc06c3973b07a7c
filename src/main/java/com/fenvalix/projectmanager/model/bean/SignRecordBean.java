package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignRecordBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String attendanceTime;
        private zz.M1647 mode;
        private int entry;

        public String getAttendanceTime() {
            return attendanceTime;
        }

        public zz.M1647 getMode() {
            return mode;
        }

        public int getEntry() {
            return entry;
        }
    }
}
