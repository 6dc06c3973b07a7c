/*
 * Holds a list of rows, each an attendance time string, a mode string and an int entry that reads
 * 0 when absent.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignRecordBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String attendanceTime;
        private String mode;
        private int entry;

        public String getAttendanceTime() {
            return attendanceTime;
        }

        public String getMode() {
            return mode;
        }

        public int getEntry() {
            return entry;
        }
    }
}
