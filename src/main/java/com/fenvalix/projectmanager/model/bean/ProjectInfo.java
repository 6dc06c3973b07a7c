/*
 * Holds a body with a total count and a list of ProjectInfoModelsBean project summaries, alongside
 * a top-level list of FunctionBean names. Each summary is read-only except chose, a boolean that
 * callers flip through setChose and that starts as false on a new instance. ProjectItem also
 * reuses FunctionBean for its own function list.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectInfo {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private int total;
        private List<ProjectInfoModelsBean> projectInfoModels;

        public int getTotal() {
            return total;
        }

        public List<ProjectInfoModelsBean> getProjectInfoModels() {
            return projectInfoModels;
        }

        public static class ProjectInfoModelsBean {

            private String projectName;
            private String beginDate;
            private String endDate;
            /**
             * An int here, while ProjectItem's ProjectInfoModelBean keeps its id as a String, so
             * matching the two needs a conversion.
             */
            private int id;
            private String pricingCode;
            private String industryTypeCode;
            private int projectStatus;
            private String owner;
            private String predictBeginDate;
            private String predictEndDate;
            /**
             * The only mutable field of the summary; it defaults to false and changes only through
             * setChose.
             */
            private boolean chose;

            public String getProjectName() {
                return projectName;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getId() {
                return id;
            }

            public String getPricingCode() {
                return pricingCode;
            }

            public String getIndustryTypeCode() {
                return industryTypeCode;
            }

            public int getProjectStatus() {
                return projectStatus;
            }

            public String getOwner() {
                return owner;
            }

            public String getPredictBeginDate() {
                return predictBeginDate;
            }

            public String getPredictEndDate() {
                return predictEndDate;
            }

            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }
        }
    }

    /**
     * ProjectItem, which is Serializable, holds a List of this type, so without this interface
     * serializing a ProjectItem with a non-empty function list would fail with
     * NotSerializableException.
     */
    public static class FunctionBean implements Serializable {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
