package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsMemberDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String projectName;
        private String searchStartTime;
        private String searchEndTime;
        private zz.M1926 memberCount;
        private zz.M1927 actualNumber;
        private zz.M1928 actualTotal;
        private List<zz.M3941> itemBillNameList;

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSearchStartTime() {
            return searchStartTime;
        }

        public String getSearchEndTime() {
            return searchEndTime;
        }

        public zz.M1926 getMemberCount() {
            return memberCount;
        }

        public zz.M1927 getActualNumber() {
            return actualNumber;
        }

        public zz.M1928 getActualTotal() {
            return actualTotal;
        }

        public List<zz.M3941> getItemBillNameList() {
            return itemBillNameList;
        }
    }
}
