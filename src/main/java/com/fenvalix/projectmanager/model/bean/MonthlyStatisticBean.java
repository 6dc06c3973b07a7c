package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthlyStatisticBean {

    private AttendanceRulesModelBean attendanceRulesModel;
    private List<HolidayListBean> actualDays;
    private List<HolidayListBean> lackCardList;
    private List<HolidayListBean> lateList;
    private List<HolidayListBean> earlyList;
    private List<HolidayListBean> absenteeism;
    private List<HolidayListBean> overTimeList;
    private List<HolidayListBean> vacateList;
    private List<HolidayListBean> businessList;
    private List<HolidayListBean> goOutList;
    private zz.M748 actualDaysCount;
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

    public zz.M748 getActualDaysCount() {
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
        private zz.M1409 status;
        private zz.M1410 type;
        private zz.M1411 startTime;
        private zz.M1412 endTime;
        private String signDate;
        private zz.M1414 beginDate;
        private zz.M1415 endDate;
        private String userName;
        private String count;
        private String id;
        private String belongId;
        private int userId;

        public String getState() {
            return state;
        }

        public zz.M1409 getStatus() {
            return status;
        }

        public zz.M1410 getType() {
            return type;
        }

        public zz.M1411 getStartTime() {
            return startTime;
        }

        public zz.M1412 getEndTime() {
            return endTime;
        }

        public String getSignDate() {
            return signDate;
        }

        public zz.M1414 getBeginDate() {
            return beginDate;
        }

        public zz.M1415 getEndDate() {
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
