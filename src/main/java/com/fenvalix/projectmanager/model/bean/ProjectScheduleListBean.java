package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class ProjectScheduleListBean {

    private ProjectScheduleBean projectSchedule;

    public ProjectScheduleBean getProjectSchedule() {
        return projectSchedule;
    }

    public static class ProjectScheduleBean {

        private Collection<? extends ScheduleMsgListBean> scheduleMsgList;
        private zz.M2198 billName;

        public Collection<? extends ScheduleMsgListBean> getScheduleMsgList() {
            return scheduleMsgList;
        }

        public zz.M2198 getBillName() {
            return billName;
        }

        public static class ScheduleMsgListBean {

            private String signDate;
            private zz.M2200 planQuantity;
            private zz.M2201 completQuantity;
            private int overQuantity;
            private List<WarnMsg> warnMsgList;

            public String getSignDate() {
                return signDate;
            }

            public zz.M2200 getPlanQuantity() {
                return planQuantity;
            }

            public zz.M2201 getCompletQuantity() {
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
