/*
 * Gathers a list of sign entries, a user profile, a rules object holding location points, and
 * top-level date, time, count and name values. Callers reach the nested parts through
 * getAttendanceSignList(), getUserModel() and getAttendanceRules().getLocation(). Each reference
 * starts null, so every step needs a null check. All fields have getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignOnBean {

    private List<AttendanceSignListBean> attendanceSignList;
    private UserModelBean userModel;
    private int modelId;
    private String signDate;
    private String signTime;
    /**
     * A String here, while the entry field of the same name in AttendanceSignListBean is a long,
     * so the two cannot be compared without converting one of them.
     */
    private String countDate;
    private int signNumber;
    private String signName;
    private AttendanceRulesBean attendanceRules;

    public List<AttendanceSignListBean> getAttendanceSignList() {
        return attendanceSignList;
    }

    public UserModelBean getUserModel() {
        return userModel;
    }

    public int getModelId() {
        return modelId;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getCountDate() {
        return countDate;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public String getSignName() {
        return signName;
    }

    public AttendanceRulesBean getAttendanceRules() {
        return attendanceRules;
    }

    /**
     * One entry in attendanceSignList; countDate and the two window times are long numbers, while
     * state, status, type and signTime are strings.
     */
    public static class AttendanceSignListBean {

        private String state;
        private String type;
        private String signTime;
        private String location;
        private long countDate;
        /**
         * startTime and endTime are longs, so a missing value reads 0 rather than null, and an
         * entry with no window cannot be told from one at 0.
         */
        private long startTime;
        private long endTime;
        private String status;
        private String remark;

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getLocation() {
            return location;
        }

        public long getCountDate() {
            return countDate;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class AttendanceRulesBean {

        private List<LocationBean> location;

        public List<LocationBean> getLocation() {
            return location;
        }

        public static class LocationBean {

            /**
             * Coordinates and scope are strings, so distance checks need them parsed, for example
             * with Double.parseDouble("39.9"), which throws on null or non-numeric text.
             */
            private String longitude;
            private String latitude;
            private String signScope;

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getSignScope() {
                return signScope;
            }
        }
    }

    public static class UserModelBean {

        private String webHeadPortrait;
        private String name;
        private String groupName;
        /**
         * id and groupId are ints and read 0 when absent.
         */
        private int id;
        private int groupId;

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        public String getName() {
            return name;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public int getGroupId() {
            return groupId;
        }
    }
}
