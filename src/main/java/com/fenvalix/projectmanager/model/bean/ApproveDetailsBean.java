/*
 * Holds one approval record's detail under body, next to a statusCode string. BodyBean gathers
 * fields for many kinds of request in one flat class: document and seal data, travel, vehicle
 * costs, hiring and leave, plus approver and copy data. Fields that a response leaves out stay
 * null, or 0 for the ints. Attachments come in two lists, gmApprovalFileList of url holders and
 * fileModels of FileModels items. Nothing here has a setter, so every value is read-only once the
 * object exists.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveDetailsBean {

    /**
     * Null when absent, and then any getBody().getX() call throws before reaching BodyBean.
     */
    private BodyBean body;
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private String documentCode;
        private String title;
        private String subtitle;
        private String sealsName;
        /**
         * Dates such as inductionDate and counts such as numberOfCopies are kept as strings, so
         * sorting or summing them requires parsing first.
         */
        private String inductionDate;
        private String numberOfCopies;
        private String applicantName;
        private String departName;
        private String reason;
        private String advice;
        private String state;
        /**
         * An int rather than a boolean, so callers compare it with a number; it defaults to 0.
         */
        private int isShowApproval;
        /**
         * Defaults to 0 when absent, which looks the same as a real id of 0.
         */
        private int applicantId;
        private List<GmApprovalFileListBean> gmApprovalFileList;
        /**
         * FileModels has no import, so it resolves to a class in this same package.
         */
        private List<FileModels> fileModels;
        /**
         * The underscore carries over into the getter name getTitle_id.
         */
        private String title_id;
        private String approvalTypeId;
        private String duty;
        /**
         * setOut through tripReasons are free strings; otherExpenses must be parsed before it can
         * be added to any other amount.
         */
        private String setOut;
        private String destination;
        private String otherExpenses;
        private String peers;
        private String tripReasons;
        private String typeTwo;
        private String parentName;
        private String beginDate;
        private String endDate;
        private String type;
        /**
         * bridgeToll, parkingRate and both kilometre readings are strings, so a distance needs
         * parsing before subtracting: startKilometre "120" and endIdKilometre "165" give 45.
         */
        private String bridgeToll;
        private String parkingRate;
        private String startKilometre;
        private String endIdKilometre;
        private String leaveDate;
        private String employName;
        private String employMajor;
        private String employEducation;
        private String employLevel;
        private String otherInstructions;
        private String employPeriod;
        private String employDelimit;
        private String employDepartName;
        /**
         * employDepartId is a string while applicantId is an int, so comparing ids across them
         * needs a conversion.
         */
        private String employDepartId;
        private String planLeave;
        private String interview;
        private String interviewResult;
        private String parentType;
        private String approvalTypeName;
        private String approverName;
        /**
         * An int count beside the gmApprovalCopy string; nothing here keeps the two in step.
         */
        private int gmApprovalCopyNumber;
        private String gmApprovalCopy;

        public String getDocumentCode() {
            return documentCode;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSealsName() {
            return sealsName;
        }

        public String getInductionDate() {
            return inductionDate;
        }

        public String getNumberOfCopies() {
            return numberOfCopies;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getReason() {
            return reason;
        }

        public String getAdvice() {
            return advice;
        }

        public String getState() {
            return state;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public List<GmApprovalFileListBean> getGmApprovalFileList() {
            return gmApprovalFileList;
        }

        public List<FileModels> getFileModels() {
            return fileModels;
        }

        public String getTitle_id() {
            return title_id;
        }

        public String getApprovalTypeId() {
            return approvalTypeId;
        }

        public String getDuty() {
            return duty;
        }

        public String getSetOut() {
            return setOut;
        }

        public String getDestination() {
            return destination;
        }

        public String getOtherExpenses() {
            return otherExpenses;
        }

        public String getPeers() {
            return peers;
        }

        public String getTripReasons() {
            return tripReasons;
        }

        public String getTypeTwo() {
            return typeTwo;
        }

        public String getParentName() {
            return parentName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getType() {
            return type;
        }

        public String getBridgeToll() {
            return bridgeToll;
        }

        public String getParkingRate() {
            return parkingRate;
        }

        public String getStartKilometre() {
            return startKilometre;
        }

        public String getEndIdKilometre() {
            return endIdKilometre;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public String getEmployName() {
            return employName;
        }

        public String getEmployMajor() {
            return employMajor;
        }

        public String getEmployEducation() {
            return employEducation;
        }

        public String getEmployLevel() {
            return employLevel;
        }

        public String getOtherInstructions() {
            return otherInstructions;
        }

        public String getEmployPeriod() {
            return employPeriod;
        }

        public String getEmployDelimit() {
            return employDelimit;
        }

        public String getEmployDepartName() {
            return employDepartName;
        }

        public String getEmployDepartId() {
            return employDepartId;
        }

        public String getPlanLeave() {
            return planLeave;
        }

        public String getInterview() {
            return interview;
        }

        public String getInterviewResult() {
            return interviewResult;
        }

        public String getParentType() {
            return parentType;
        }

        public String getApprovalTypeName() {
            return approvalTypeName;
        }

        public String getApproverName() {
            return approverName;
        }

        public int getGmApprovalCopyNumber() {
            return gmApprovalCopyNumber;
        }

        public String getGmApprovalCopy() {
            return gmApprovalCopy;
        }

        /**
         * Each attachment entry exposes only its url string.
         */
        public static class GmApprovalFileListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
