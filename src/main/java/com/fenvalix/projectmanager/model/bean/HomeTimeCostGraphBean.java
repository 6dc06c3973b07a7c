/*
 * Bundles a list of cost points, one curve analysis record and a list of warning records. Every
 * class here is Serializable, so the whole object can be passed as one Serializable value.
 * Serialization succeeds only if the list implementations and the WarnMsg elements are
 * serializable too.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTimeCostGraphBean implements Serializable {

    private List<DataBean> data;
    private CurveAnalysisInfoBean curveAnalysisInfo;
    private List<WarnInfosBean> warnInfos;

    public List<DataBean> getData() {
        return data;
    }

    public CurveAnalysisInfoBean getCurveAnalysisInfo() {
        return curveAnalysisInfo;
    }

    public List<WarnInfosBean> getWarnInfos() {
        return warnInfos;
    }

    /**
     * One point of the graph. The three cost figures and the update time are strings, so plotting
     * means parsing them, and a null or non-numeric entry throws when parsed.
     */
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

    /**
     * Pairs a bill name with planned and completed quantities as strings, plus its own list of
     * WarnMsg items, which can be null.
     */
    public static class WarnInfosBean implements Serializable {

        private String billName;
        private String planQuantity;
        private String completQuantity;
        private List<WarnMsg> warnMsgList;

        public String getBillName() {
            return billName;
        }

        public String getPlanQuantity() {
            return planQuantity;
        }

        public String getCompletQuantity() {
            return completQuantity;
        }

        public List<WarnMsg> getWarnMsgList() {
            return warnMsgList;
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
