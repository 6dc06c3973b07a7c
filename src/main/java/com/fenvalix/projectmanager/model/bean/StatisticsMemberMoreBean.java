package com.fenvalix.projectmanager.model.bean;

public class StatisticsMemberMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private String name;
            private zz.M3882 memberCount;
            private zz.M3883 buildDepartCount;
            private zz.M3884 actualNumber;
            private zz.M3885 actualTotal;

            public String getName() {
                return name;
            }

            public zz.M3882 getMemberCount() {
                return memberCount;
            }

            public zz.M3883 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3884 getActualNumber() {
                return actualNumber;
            }

            public zz.M3885 getActualTotal() {
                return actualTotal;
            }
        }
    }
}
