package com.fenvalix.projectmanager.model.bean;

public class WorkDayConsumptionStatisticsDetailsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private ProjectMemberSignedBean projectMemberSigned;

        public ProjectMemberSignedBean getProjectMemberSigned() {
            return projectMemberSigned;
        }

        public static class ProjectMemberSignedBean {

            private String name;
            private int sex;
            private String cardId;
            private String buildType;
            private String workType;
            private int signedtype;
            private String dayMoney;
            private zz.M3750 actualnumber;
            private zz.M3751 actualtotal;
            private String projectName;
            private String contractCode;
            private zz.M3754 memberNums;

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getCardId() {
                return cardId;
            }

            public String getBuildType() {
                return buildType;
            }

            public String getWorkType() {
                return workType;
            }

            public int getSignedtype() {
                return signedtype;
            }

            public String getDayMoney() {
                return dayMoney;
            }

            public zz.M3750 getActualnumber() {
                return actualnumber;
            }

            public zz.M3751 getActualtotal() {
                return actualtotal;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public zz.M3754 getMemberNums() {
                return memberNums;
            }
        }
    }
}
