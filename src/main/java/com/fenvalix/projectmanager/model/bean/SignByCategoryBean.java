/*
 * Holds a list of rows pairing an int worker id and an int type with a name and an attendance time
 * string. Absent ints read 0, which cannot be told apart from a real 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignByCategoryBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int workerId;
        private String name;
        private int type;
        private String attendanceTime;

        public int getWorkerId() {
            return workerId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getAttendanceTime() {
            return attendanceTime;
        }
    }
}
