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

    public static class WarnInfosBean implements Serializable {

        private String billName;
        private zz.M1044 planQuantity;
        private zz.M1045 completQuantity;
        private List<WarnMsg> warnMsgList;

        public String getBillName() {
            return billName;
        }

        public zz.M1044 getPlanQuantity() {
            return planQuantity;
        }

        public zz.M1045 getCompletQuantity() {
            return completQuantity;
        }

        public List<WarnMsg> getWarnMsgList() {
            return warnMsgList;
        }
    }

    public static class CurveAnalysisInfoBean {

        private zz.M2187 relation;
        private zz.M2188 analysis;
        private zz.M2189 remark;

        public zz.M2187 getRelation() {
            return relation;
        }

        public zz.M2188 getAnalysis() {
            return analysis;
        }

        public zz.M2189 getRemark() {
            return remark;
        }
    }
}
