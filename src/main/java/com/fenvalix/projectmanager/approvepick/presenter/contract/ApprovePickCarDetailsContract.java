/*
 * Pairs a View and a Presenter for one approval detail screen. The View exposes approval inputs
 * and fee fields as getters, and it receives results through setter and callback methods. The
 * Presenter declares seven actions. Each action takes no arguments and returns void, so any input
 * it needs, such as step, node and approver ids, remark or fee values, has to be read from the
 * View or kept in presenter state.
 */
package com.fenvalix.projectmanager.approvepick.presenter.contract;

import com.fenvalix.projectmanager.approvepick.bean.ApprovePickCarDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

/**
 * 审批
 */

public interface ApprovePickCarDetailsContract {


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

        String getPeopleIds();//初审人的Ids(复审人的工号)

        String approveIds();//初审人的Ids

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

        void setApprovePickCarDetailsData(ApprovePickCarDetailsBean approvePickCarDetailsBean);

        void editSuccess(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getTotalFee(); // 总费用

        void onCarFeeArrived(String totalFee);

        void onFeeFailed();

        String getRealitycapacity();

        String getCapacity();

        String getPrice();

        /**
         * This is the only fee input returned as a double. getTotalFee, getRealitycapacity,
         * getCapacity and getPrice all return Strings, so any arithmetic on those needs parsing
         * first.
         */
        double getHaulprice();

    }

    /**
     * Every action returns void, so a result can only reach the screen by another path, such as
     * the View's setCheckApprove, editSuccess or onCarFeeArrived.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void getApprovePickCarDetailsData();

        public abstract void checkFeeApprove();

        public abstract void commit();

        public abstract void editData();

        public abstract void getTotalFee();
    }

}
