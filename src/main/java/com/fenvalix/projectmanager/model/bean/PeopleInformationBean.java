package com.fenvalix.projectmanager.model.bean;

public class PeopleInformationBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1742 name;
        private zz.M1743 gender;
        private zz.M1744 idNoMarked;
        private zz.M1745 education;
        private zz.M1746 projectName;
        private zz.M1747 headerImage;
        private String workerGroupName;
        private String joinDate;
        private String leaveDate;
        private String createdAt;
        private String updatedAt;
        private String workerTypeName;
        private String workPostName;
        private zz.M1755 workerCategory;
        private zz.M1756 status;
        private String cardNo;

        public zz.M1742 getName() {
            return name;
        }

        public zz.M1743 getGender() {
            return gender;
        }

        public zz.M1744 getIdNoMarked() {
            return idNoMarked;
        }

        public zz.M1745 getEducation() {
            return education;
        }

        public zz.M1746 getProjectName() {
            return projectName;
        }

        public zz.M1747 getHeaderImage() {
            return headerImage;
        }

        public String getWorkerGroupName() {
            return workerGroupName;
        }

        public String getJoinDate() {
            return joinDate;
        }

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

        public zz.M1755 getWorkerCategory() {
            return workerCategory;
        }

        public zz.M1756 getStatus() {
            return status;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
