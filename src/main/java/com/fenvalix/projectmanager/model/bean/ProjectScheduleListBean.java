package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectScheduleListBean {

    private ProjectScheduleBean projectSchedule;

    public ProjectScheduleBean getProjectSchedule() {
        return projectSchedule;
    }

    public static class ProjectScheduleBean {

        private List<ScheduleMsgListBean> scheduleMsgList;
        private zz.M2193 billName;

        public List<ScheduleMsgListBean> getScheduleMsgList() {
            return scheduleMsgList;
        }

        public zz.M2193 getBillName() {
            return billName;
        }

        public static class ScheduleMsgListBean {

            private String signDate;
            private zz.M2195 planQuantity;
            private zz.M2196 completQuantity;
            private int overQuantity;
            private List<WarnMsg> warnMsgList;

            public String getSignDate() {
                return signDate;
            }

            public zz.M2195 getPlanQuantity() {
                return planQuantity;
            }

            public zz.M2196 getCompletQuantity() {
                return completQuantity;
            }

            public int getOverQuantity() {
                return overQuantity;
            }

            public List<WarnMsg> getWarnMsgList() {
                return warnMsgList;
            }
        }
    }
}
