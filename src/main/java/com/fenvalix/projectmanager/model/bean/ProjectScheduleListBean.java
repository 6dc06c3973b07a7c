/*
 * Holds one projectSchedule made of a billName and a list of ScheduleMsgListBean entries. Each
 * entry has signDate, planQuantity and completQuantity as strings, an int overQuantity and a list
 * of WarnMsg.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectScheduleListBean {

    private ProjectScheduleBean projectSchedule;

    public ProjectScheduleBean getProjectSchedule() {
        return projectSchedule;
    }

    public static class ProjectScheduleBean {

        private List<ScheduleMsgListBean> scheduleMsgList;
        private String billName;

        public List<ScheduleMsgListBean> getScheduleMsgList() {
            return scheduleMsgList;
        }

        public String getBillName() {
            return billName;
        }

        public static class ScheduleMsgListBean {

            private String signDate;
            private String planQuantity;
            private String completQuantity;
            /**
             * An int while the plan and completed quantities are strings, so comparing them needs
             * a parse first; an unset value reads as 0.
             */
            private int overQuantity;
            private List<WarnMsg> warnMsgList;

            public String getSignDate() {
                return signDate;
            }

            public String getPlanQuantity() {
                return planQuantity;
            }

            public String getCompletQuantity() {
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
