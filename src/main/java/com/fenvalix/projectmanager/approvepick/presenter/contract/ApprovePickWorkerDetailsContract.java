/*
 * Declares the View and Presenter for an approval detail screen whose form adds a sign-in type,
 * actual head count, day rate, a closing meter reading and actual work amount. Approval inputs
 * flow from View getters to the presenter, and results flow back through set methods, editSuccess
 * and dataPersonalMsg. The seven Presenter actions are all void with no arguments, so nothing is
 * passed in by callers and every input has to come from the View or presenter state.
 */
package com.fenvalix.projectmanager.approvepick.presenter.contract;

import com.fenvalix.projectmanager.approvepick.bean.ApprovePickWorkerDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

/**
 * 审批
 */

public interface ApprovePickWorkerDetailsContract {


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

        void setApprovePickWorkerDetailsData(ApprovePickWorkerDetailsBean approvePickWorkerDetailsBean);

        void editSuccess(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * This is an int code, and no values for it are listed in this contract.
         */
        int getSignedtype(); // 签班类型

        String getActualnumber(); // 实际人数

        /**
         * The day rate is the form's only double. Head count, meter reading and work amount are
         * returned as Strings.
         */
        double getDayMoney(); // 按天金额

        int getIsShowApproval(); // 是否显示审批弹框

        String getEndpilenum(); // 底码电量

        String getActualtotal(); // 实际用工量

        /**
         * This is the only View method taking a PersonalMsgBean, and getPersonalMsg is the
         * matching argument-free action on the Presenter.
         */
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
    }

    /**
     * The Presenter has seven void actions with no arguments. Any edit or commit input, including
     * getCommitContent, has to be pulled from the View.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getApprovalUserByBelongId();

        public abstract void getApprovePickWorkerDetailsData();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void commit();

        public abstract void editData();

        public abstract void getPersonalMsg();
    }

}
