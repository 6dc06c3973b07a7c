/*
 * Holds one monthly attendance summary: a rule object with work and rest times, nine lists of day
 * records that all share the HolidayListBean shape, a count for each list, and a photo string.
 * Each list and its count are separate fields, so a caller showing a number reads the count field
 * while a caller showing records reads the list, and nothing here keeps the two in step.
 * actualDaysCount is a string, while the other counts are Integer.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthlyStatisticBean {

    private AttendanceRulesModelBean attendanceRulesModel;
    /**
     * All nine lists share HolidayListBean, so code that reads the rows of one list reads any
     * other the same way.
     */
    private List<HolidayListBean> actualDays;
    private List<HolidayListBean> lackCardList;
    private List<HolidayListBean> lateList;
    private List<HolidayListBean> earlyList;
    private List<HolidayListBean> absenteeism;
    private List<HolidayListBean> overTimeList;
    private List<HolidayListBean> vacateList;
    private List<HolidayListBean> businessList;
    private List<HolidayListBean> goOutList;
    /**
     * actualDaysCount is a string, unlike the Integer counts below, so it needs parsing before any
     * arithmetic with them.
     */
    private String actualDaysCount;
    private String photo;
    /**
     * The counts are Integer, so an absent count is null; unboxing it, as in int n =
     * getLateListCount(), then throws NullPointerException.
     */
    private Integer lackCardListCount;
    private Integer lateListCount;
    private Integer earlyListCount;
    private Integer absenteeismCount;
    private Integer overTimeListCount;
    private Integer vacateListCount;
    private Integer businessListCount;
    private Integer goOutCount;

    public AttendanceRulesModelBean getAttendanceRulesModel() {
        return attendanceRulesModel;
    }

    public List<HolidayListBean> getActualDays() {
        return actualDays;
    }

    public List<HolidayListBean> getLackCardList() {
        return lackCardList;
    }

    public List<HolidayListBean> getLateList() {
        return lateList;
    }

    public List<HolidayListBean> getEarlyList() {
        return earlyList;
    }

    public List<HolidayListBean> getAbsenteeism() {
        return absenteeism;
    }

    public List<HolidayListBean> getOverTimeList() {
        return overTimeList;
    }

    public List<HolidayListBean> getVacateList() {
        return vacateList;
    }

    public List<HolidayListBean> getBusinessList() {
        return businessList;
    }

    public List<HolidayListBean> getGoOutList() {
        return goOutList;
    }

    public String getActualDaysCount() {
        return actualDaysCount;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getLackCardListCount() {
        return lackCardListCount;
    }

    public Integer getLateListCount() {
        return lateListCount;
    }

    public Integer getEarlyListCount() {
        return earlyListCount;
    }

    public Integer getAbsenteeismCount() {
        return absenteeismCount;
    }

    public Integer getOverTimeListCount() {
        return overTimeListCount;
    }

    public Integer getVacateListCount() {
        return vacateListCount;
    }

    public Integer getBusinessListCount() {
        return businessListCount;
    }

    public Integer getGoOutCount() {
        return goOutCount;
    }

    public static class HolidayListBean {

        /**
         * state, status and type are three separate strings; nothing here says how they relate.
         */
        private String state;
        private String status;
        private String type;
        private String startTime;
        private String endTime;
        private String signDate;
        private String beginDate;
        private String endDate;
        private String userName;
        /**
         * count is a string in each record; summing a list means parsing every entry, and a value
         * such as "0.5" needs Double.parseDouble rather than Integer.parseInt.
         */
        private String count;
        private String id;
        private String belongId;
        /**
         * userId is a primitive int, unlike the string id and belongId, so an absent user reads as
         * 0.
         */
        private int userId;

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getUserName() {
            return userName;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getBelongId() {
            return belongId;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Only the first work and rest times are modeled here, as workTime1 and restTime1.
     */
    public static class AttendanceRulesModelBean {

        private String workTime1;
        private String restTime1;

        public String getWorkTime1() {
            return workTime1;
        }

        public String getRestTime1() {
            return restTime1;
        }
    }
}
