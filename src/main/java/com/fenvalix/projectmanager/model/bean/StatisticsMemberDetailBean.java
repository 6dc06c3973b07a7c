/*
 * Holds one member statistics record: a body of text summary fields and a list of strings, reached
 * through getBody. There are no setters, so any field not filled from outside stays null.
 */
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
        /**
         * memberCount, actualNumber and actualTotal are String, not numbers, so they need parsing
         * before comparison or sums, and they are null when absent.
         */
        private String memberCount;
        private String actualNumber;
        private String actualTotal;
        private List<String> itemBillNameList;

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

        public String getMemberCount() {
            return memberCount;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public String getActualTotal() {
            return actualTotal;
        }

        public List<String> getItemBillNameList() {
            return itemBillNameList;
        }
    }
}
