package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class SignRecordBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String attendanceTime;
        private zz.M1644 mode;
        private int entry;

        public String getAttendanceTime() {
            return attendanceTime;
        }

        public zz.M1644 getMode() {
            return mode;
        }

        public int getEntry() {
            return entry;
        }
    }
}
