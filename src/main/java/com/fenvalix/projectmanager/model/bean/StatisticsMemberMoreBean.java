package com.fenvalix.projectmanager.model.bean;

public class StatisticsMemberMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private String name;
            private zz.M3890 memberCount;
            private zz.M3891 buildDepartCount;
            private zz.M3892 actualNumber;
            private zz.M3893 actualTotal;

            public String getName() {
                return name;
            }

            public zz.M3890 getMemberCount() {
                return memberCount;
            }

            public zz.M3891 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3892 getActualNumber() {
                return actualNumber;
            }

            public zz.M3893 getActualTotal() {
                return actualTotal;
            }
        }
    }
}
