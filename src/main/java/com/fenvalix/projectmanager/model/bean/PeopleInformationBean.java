/*
 * Models one person's profile. The body holds only strings: name, gender, a marked id number,
 * education, project, header image, group, type and post names, category, status, card number, and
 * join, leave, creation and update times. Since every field is a string, an unset value reads as
 * null and any date or status handling happens in the caller.
 */
package com.fenvalix.projectmanager.model.bean;

public class PeopleInformationBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String gender;
        /**
         * The id number arrives already in its marked form, and nothing in this class alters it.
         */
        private String idNoMarked;
        private String education;
        private String projectName;
        private String headerImage;
        private String workerGroupName;
        private String joinDate;
        private String leaveDate;
        private String createdAt;
        private String updatedAt;
        private String workerTypeName;
        private String workPostName;
        private String workerCategory;
        private String status;
        private String cardNo;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getIdNoMarked() {
            return idNoMarked;
        }

        public String getEducation() {
            return education;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public String getWorkerGroupName() {
            return workerGroupName;
        }

        public String getJoinDate() {
            return joinDate;
        }

        /**
         * LeaveDate, like any other unset field, reads as null.
         */
        public String getLeaveDate() {
            return leaveDate;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getWorkerTypeName() {
            return workerTypeName;
        }

        public String getWorkPostName() {
            return workPostName;
        }

        public String getWorkerCategory() {
            return workerCategory;
        }

        public String getStatus() {
            return status;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
