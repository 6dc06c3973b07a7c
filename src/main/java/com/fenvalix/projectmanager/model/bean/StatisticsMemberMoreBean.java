package com.fenvalix.projectmanager.model.bean;

public class StatisticsMemberMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private String name;
            private String memberCount;
            private String buildDepartCount;
            private String actualNumber;
            private String actualTotal;

            public String getName() {
                return name;
            }

            public String getMemberCount() {
                return memberCount;
            }

            public String getBuildDepartCount() {
                return buildDepartCount;
            }

            public String getActualNumber() {
                return actualNumber;
            }

            public String getActualTotal() {
                return actualTotal;
            }
        }
    }
}
