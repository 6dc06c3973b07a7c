/*
 * Wraps one entry's details in a body object: theme, location, description, begin and end time,
 * remind, repeat, importance, and a manager given both as a name string and as an int id.
 */
package com.fenvalix.projectmanager.model.bean;

public class MaskDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String theme;
        private String location;
        private String description;
        /**
         * Times, remind, repeat and importance are all plain strings; no parsing or range check
         * happens in this class, so callers decide their format.
         */
        private String beginTime;
        private String endTime;
        private String remind;
        private String repeat;
        private String importance;
        private String manager;
        /**
         * managerId is an int, so an unset id reads as 0 rather than null, unlike the string
         * fields beside it.
         */
        private int managerId;

        public String getTheme() {
            return theme;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemind() {
            return remind;
        }

        public String getRepeat() {
            return repeat;
        }

        public String getImportance() {
            return importance;
        }

        public String getManager() {
            return manager;
        }

        public int getManagerId() {
            return managerId;
        }
    }
}
