/*
 * Declares the contract between the reimbursement edit screen and its presenter. View lists what
 * the screen shows and the form values it supplies, and the abstract Presenter lists the requests
 * it must implement. A presenter reads the getters when it builds each request and answers through
 * the callback methods.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.math.BigDecimal;
import java.util.List;

public interface ReimbursementEditContruct {
    /**
     * Loading, success and result callbacks sit beside getters that return the ids, step counters
     * and form values requests are built from.
     */
    interface View extends BaseView<Presenter> {
        void showLoading();
        void showSuccessMsg();
        void hideLoading();
        /**
         * The total is a BigDecimal, so reimbursement amounts stay exact decimals instead of
         * binary floating point.
         */
        BigDecimal getTotal();
        String getReimburseId();
        String getRemark();
        void reimbursementDetailArrived(ReimbursementNewDetailsBean reimbursementDetailRes);//详情
        void setFeeExamers(CheckFeeApproveBean body);//审批人
        List<String> getEditFiles();//附件转json
        void onEditFileArrived(SimpleRes data);//上传完附件
        void onEidtWordArrived(SimpleRes simpleRes);//上传完报销单
        String getApproveIds();//审批人转json
        void submitSucceed(RequestStatusBean data);//保存提交成功
        int getItemId();//id
        long getSubmitId();//用户id
        int getNodeId();
        Long getListId();
        String getUserIds();
        int getAcceptNot();
        int getApprovalNumber();
        int getClickedItemId();//获取点击的id
        String getSubmitType();//提交类型
        int getStep();
        int getMaxStep();
        int getBackId();
        int getApplicantId();//申请人id
        void setTypeBean(FeeTypeBean body);//费用类别列表
        String getFeeItems();    //费用明细
    }

    /**
     * None of these methods takes an argument, so implementations must pull their inputs from the
     * View getters.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getReimbursementDetail();//获取数据
        public abstract void getExamers();//获取审批人
        public abstract void editFiles();//附件
        public abstract void editReimbursementWord();//上传报销单
        public abstract void getFeeType();
        public abstract void submmit();//保存提交
    }

}
