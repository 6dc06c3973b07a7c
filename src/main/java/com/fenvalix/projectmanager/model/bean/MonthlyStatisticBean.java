package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MonthlyStatisticBean {

    private AttendanceRulesModelBean attendanceRulesModel;
    private Collection<? extends HolidayListBean> actualDays;
    private Collection<? extends HolidayListBean> lackCardList;
    private Collection<? extends HolidayListBean> lateList;
    private Collection<? extends HolidayListBean> earlyList;
    private Collection<? extends HolidayListBean> absenteeism;
    private Collection<? extends HolidayListBean> overTimeList;
    private Collection<? extends HolidayListBean> vacateList;
    private Collection<? extends HolidayListBean> businessList;
    private Collection<? extends HolidayListBean> goOutList;
    private zz.M745 actualDaysCount;
    private String photo;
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

    public Collection<? extends HolidayListBean> getActualDays() {
        return actualDays;
    }

    public Collection<? extends HolidayListBean> getLackCardList() {
        return lackCardList;
    }

    public Collection<? extends HolidayListBean> getLateList() {
        return lateList;
    }

    public Collection<? extends HolidayListBean> getEarlyList() {
        return earlyList;
    }

    public Collection<? extends HolidayListBean> getAbsenteeism() {
        return absenteeism;
    }

    public Collection<? extends HolidayListBean> getOverTimeList() {
        return overTimeList;
    }

    public Collection<? extends HolidayListBean> getVacateList() {
        return vacateList;
    }

    public Collection<? extends HolidayListBean> getBusinessList() {
        return businessList;
    }

    public Collection<? extends HolidayListBean> getGoOutList() {
        return goOutList;
    }

    public zz.M745 getActualDaysCount() {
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

        private String state;
        private zz.M1406 status;
        private zz.M1407 type;
        private zz.M1408 startTime;
        private zz.M1409 endTime;
        private String signDate;
        private zz.M1411 beginDate;
        private zz.M1412 endDate;
        private String userName;
        private String count;
        private String id;
        private String belongId;
        private int userId;

        public String getState() {
            return state;
        }

        public zz.M1406 getStatus() {
            return status;
        }

        public zz.M1407 getType() {
            return type;
        }

        public zz.M1408 getStartTime() {
            return startTime;
        }

        public zz.M1409 getEndTime() {
            return endTime;
        }

        public String getSignDate() {
            return signDate;
        }

        public zz.M1411 getBeginDate() {
            return beginDate;
        }

        public zz.M1412 getEndDate() {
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
