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
        private zz.M1923 memberCount;
        private zz.M1924 actualNumber;
        private zz.M1925 actualTotal;
        private List<zz.M3967> itemBillNameList;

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

        public zz.M1923 getMemberCount() {
            return memberCount;
        }

        public zz.M1924 getActualNumber() {
            return actualNumber;
        }

        public zz.M1925 getActualTotal() {
            return actualTotal;
        }

        public List<zz.M3967> getItemBillNameList() {
            return itemBillNameList;
        }
    }
}
