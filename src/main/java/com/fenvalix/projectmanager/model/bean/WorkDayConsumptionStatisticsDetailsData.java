/*
 * Nests one worker's signed record under body. It gives personal details, build and work types, a
 * daily rate, actual counts and totals, the project name, contract code and member count. Strings
 * hold every amount, and two int fields hold coded values whose meanings this class does not
 * define.
 */
package com.fenvalix.projectmanager.model.bean;

public class WorkDayConsumptionStatisticsDetailsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when not filled in, so callers check getProjectMemberSigned() before use.
         */
        private ProjectMemberSignedBean projectMemberSigned;

        public ProjectMemberSignedBean getProjectMemberSigned() {
            return projectMemberSigned;
        }

        public static class ProjectMemberSignedBean {

            private String name;
            /**
             * int fields here default to 0 when unset, which cannot be told apart from a real 0.
             */
            private int sex;
            private String cardId;
            private String buildType;
            private String workType;
            private int signedtype;
            /**
             * Money and counts are strings, so arithmetic needs parsing and no format is enforced.
             */
            private String dayMoney;
            private String actualnumber;
            private String actualtotal;
            private String projectName;
            private String contractCode;
            private String memberNums;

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

            public String getActualnumber() {
                return actualnumber;
            }

            public String getActualtotal() {
                return actualtotal;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getMemberNums() {
                return memberNums;
            }
        }
    }
}
