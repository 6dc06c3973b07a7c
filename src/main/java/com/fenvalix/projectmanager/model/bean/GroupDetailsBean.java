/*
 * Describes an attendance group: its name, a header with a name and id, and counts and strings for
 * the departments and users it covers. Nested beans are null when absent, so a call such as
 * getAttendanceGroup().getName() needs a null check first.
 */
package com.fenvalix.projectmanager.model.bean;

public class GroupDetailsBean {

    private AttendanceGroupBean attendanceGroup;
    /**
     * The count and the matching string fields are set separately, so nothing here ensures that a
     * count matches the entries in its string.
     */
    private int departModelCount;
    private String departModelName;
    private int userModelCount;
    private String userModelString;
    private String departModelString;
    private GroupHeaderBean groupHeader;

    public AttendanceGroupBean getAttendanceGroup() {
        return attendanceGroup;
    }

    public int getDepartModelCount() {
        return departModelCount;
    }

    public String getDepartModelName() {
        return departModelName;
    }

    public int getUserModelCount() {
        return userModelCount;
    }

    public String getUserModelString() {
        return userModelString;
    }

    public String getDepartModelString() {
        return departModelString;
    }

    public GroupHeaderBean getGroupHeader() {
        return groupHeader;
    }

    public static class AttendanceGroupBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class GroupHeaderBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
