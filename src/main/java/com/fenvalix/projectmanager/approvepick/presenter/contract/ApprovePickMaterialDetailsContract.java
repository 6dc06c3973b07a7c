/*
 * Declares the View and Presenter for an approval detail screen whose one extra form field is a
 * storage type string. Its Presenter has five void, argument-free actions and no edit action. Its
 * View has no editSuccess callback, so approval here runs through lookup, check and commit only.
 * The screen's loading, error and success feedback is exposed on the View.
 */
package com.fenvalix.projectmanager.approvepick.presenter.contract;

import com.fenvalix.projectmanager.approvepick.bean.ApprovePickMaterialsDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

/**
 * 审批
 */

public interface ApprovePickMaterialDetailsContract {


    interface View extends BaseView<Presenter> {

        int getType();//租赁申请还是付款申请  0  租赁   1 付款

        int getAcceptNot();//0 否   1是

        String getAgreeOrNot();//同意/不同意

        String getApproveRemark();//审批意见

        int getMaxStep();//最大阶段

        int getBackId();//返回的Id

        int getListId();//返回的ListId

        int getDefinedId();//返回的DefinedId

        int getNodeId();//返回的NodeId

        int getBelongId();//初审人的belongId

        int getApprovalUserId();//初审人的ApprovalUserId

        String getPeopleIds();//初审人的Ids

        String approveIds();

        int getApprovalNumber(); // 审批的数量

        String getData();

        String getProjectId();

        String getItemId();

        int getBuildDepartId();

        String getCommitContent(); // 提交的数据

        void commitDraftSucceed();

        void customBeanData(ApprovalCustomBean bean);

        int getStep(); // 当前的阶段数

        void setCheckApprove(CheckFeeApproveBean approveBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void setApprovePickMaterialsDetailsData(ApprovePickMaterialsDetailsBean approvePickMaterialsDetailsBean);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * This is returned as a String, and the contract defines no set of allowed values for it.
         */
        String getStoreType(); // 入库类型
    }

    /**
     * The Presenter has five actions, each void with no arguments. Inputs such as getCommitContent
     * and the approver ids therefore have to be read from the View or held by the presenter.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getApprovalUserByBelongId();

        public abstract void getApprovePickMaterialsDetailsData();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void commit();
    }

}
