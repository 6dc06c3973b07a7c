/*
 * Holds one evaluation record. The project, department, unit project and part project are each
 * given by name and int id. It also keeps the evaluator's name and id, the result, date, remark,
 * fileUrl and evaluationOfParts text, plus the creator's name and int id.
 */
package com.fenvalix.projectmanager.model.bean;

public class QualityEvaluationByIdBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String fileUrl;
        private String projectName;
        private int projectId;
        private String createName;
        /**
         * The int ids read 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int createBy;
        private String departName;
        private int departId;
        private String unitProjectName;
        private int unitProjectId;
        private String partProjectName;
        private int partProjectId;
        private String evaluationOfParts;
        private String evaluationUserName;
        /**
         * A String while createBy and the other ids are ints, so comparing the evaluator with the
         * creator needs a conversion.
         */
        private String evaluationUserId;
        private String evaluationResult;
        /**
         * The date is kept as raw text, and no format is checked here.
         */
        private String evaluationDate;
        private String remark;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getCreateName() {
            return createName;
        }

        public int getCreateBy() {
            return createBy;
        }

        public String getDepartName() {
            return departName;
        }

        public int getDepartId() {
            return departId;
        }

        public String getUnitProjectName() {
            return unitProjectName;
        }

        public int getUnitProjectId() {
            return unitProjectId;
        }

        public String getPartProjectName() {
            return partProjectName;
        }

        public int getPartProjectId() {
            return partProjectId;
        }

        public String getEvaluationOfParts() {
            return evaluationOfParts;
        }

        public String getEvaluationUserName() {
            return evaluationUserName;
        }

        public String getEvaluationUserId() {
            return evaluationUserId;
        }

        public String getEvaluationResult() {
            return evaluationResult;
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public String getRemark() {
            return remark;
        }
    }
}
