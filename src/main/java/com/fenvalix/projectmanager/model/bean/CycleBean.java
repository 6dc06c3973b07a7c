/*
 * Describes a cycle, its name plus a dayNumbers string, and a list of entries. Each entry has ids,
 * a name, three numbered work/rest time string pairs and three int hours. selectFlag is the only
 * field with a setter, so it is the one value callers can change after the object is filled;
 * everything else is read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CycleBean {

    private AttendanceCycleBean attendanceCycle;
    private List<ListBean> list;

    public AttendanceCycleBean getAttendanceCycle() {
        return attendanceCycle;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int modelId;
        /**
         * Changed through setSelectFlag, which accepts any int; nothing here limits it to 0 or 1.
         */
        private int selectFlag;
        private int cycleId;
        private String name;
        /**
         * The time pairs are numbered 1 to 3 but declared out of order; declaration order has no
         * effect on what the getters return.
         */
        private String workTime2;
        private String restTime2;
        private String workTime1;
        private String restTime1;
        /**
         * hour1 to hour3 are primitive ints that read 0 when unset, while the time strings read
         * null.
         */
        private int hour1;
        private String workTime3;
        private String restTime3;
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

        public int getCycleId() {
            return cycleId;
        }

        public String getName() {
            return name;
        }

        public String getWorkTime2() {
            return workTime2;
        }

        public String getRestTime2() {
            return restTime2;
        }

        public String getWorkTime1() {
            return workTime1;
        }

        public String getRestTime1() {
            return restTime1;
        }

        public int getHour1() {
            return hour1;
        }

        public String getWorkTime3() {
            return workTime3;
        }

        public String getRestTime3() {
            return restTime3;
        }

        public int getHour2() {
            return hour2;
        }

        public int getHour3() {
            return hour3;
        }
    }

    public static class AttendanceCycleBean {

        private String name;
        /**
         * Kept as a String rather than a number or a list, so any counting or splitting of it is
         * left to callers.
         */
        private String dayNumbers;

        public String getName() {
            return name;
        }

        public String getDayNumbers() {
            return dayNumbers;
        }
    }
}
