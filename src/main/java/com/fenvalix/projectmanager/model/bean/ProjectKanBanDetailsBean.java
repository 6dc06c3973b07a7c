/*
 * Carries a project's cost detail: a list of DataBean points, a ProjectCostBean with
 * tenderProjectCost, totalcostall and budgetWorkCost, and a CurveAnalysisInfoBean with relation,
 * analysis and remark text, plus statusCode and msg. The outer class and all three nested types
 * implement Serializable, so the whole graph can be written with Java serialization. A nested type
 * without that interface would make it fail.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectKanBanDetailsBean implements Serializable {

    /**
     * Each DataBean carries budgetWorkCost, budgetFinishedCost and totalcostall with an updateat
     * string. The list keeps whatever order it was given, since nothing here sorts it.
     */
    private List<DataBean> data;
    private String statusCode;
    private CurveAnalysisInfoBean curveAnalysisInfo;
    private ProjectCostBean projectCost;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public CurveAnalysisInfoBean getCurveAnalysisInfo() {
        return curveAnalysisInfo;
    }

    public ProjectCostBean getProjectCost() {
        return projectCost;
    }

    public String getMsg() {
        return msg;
    }

    public static class ProjectCostBean implements Serializable {

        private String tenderProjectCost;
        private String totalcostall;
        private String budgetWorkCost;

        public String getTenderProjectCost() {
            return tenderProjectCost;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public String getBudgetWorkCost() {
            return budgetWorkCost;
        }
    }

    public static class DataBean implements Serializable {

        private String budgetWorkCost;
        private String budgetFinishedCost;
        private String totalcostall;
        private String updateat;

        public String getBudgetWorkCost() {
            return budgetWorkCost;
        }

        public String getBudgetFinishedCost() {
            return budgetFinishedCost;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public String getUpdateat() {
            return updateat;
        }
    }

    public static class CurveAnalysisInfoBean implements Serializable {

        private String relation;
        private String analysis;
        private String remark;

        public String getRelation() {
            return relation;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getRemark() {
            return remark;
        }
    }
}
