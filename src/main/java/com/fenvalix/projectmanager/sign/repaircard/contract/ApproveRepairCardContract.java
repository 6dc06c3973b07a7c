/*
 * Declares the View and Presenter roles for one screen. The View supplies form and approval-flow
 * values through getters, and it receives loaded details, copy-recipient data, check results and
 * submit results through bean-taking setters. Unlike the add and edit contracts, it declares no
 * draft-save, file-upload or personal-info action, and its View has no dataSuccess or draft
 * callback.
 */
package com.fenvalix.projectmanager.sign.repaircard.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface ApproveRepairCardContract {
    interface View extends BaseView<ApproveRepairCardContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        void setApproveDetails(AttendanceSignByIdBean data);

        void setSaveApproveSubmit(RequestStatusBean data);

        void setCheckApprove(CheckFeeApproveBean data);

        void customBeanData(ApprovalCustomBean data);

        String getData();

        String getProposer();//申请人

        int getApprovalUserListId();//抄送人ID

        int getApprovalNumber();//稍后审批的时间间隔

        int getAcceptNot();//是否需要通知

        /**
         * A single string carrying all the ids, unlike the int returned by getApprovalUserListId.
         */
        String approveIds();//抄送人Id合集

        String getReason();//事由

        String getTotal();//总计

        String getSubscription();//抄送人合集 String

        /**
         * The only list-valued getter here; every other getter returns a single String or int.
         */
        List<String> getFeeFiles();//费用相关 文件路径合集

        String getDetails();//费用相关 详情

        String getBeginDate();//开始日期

        String getEndDate();//结束日期

        String status();//状态

        String getRemark();//备注

        String getApproveMainId();//ID

        int getDepartId();//部门ID

        int getMaxStep();

        int getStep();

        int getNodeId();

        int getBelongId();//归属于哪个类别

        int getListId();

        int getBackId();

        int getType();//类别

        String getReimburseId();

        int getDefinedId();//保存判断是否可用

        String getApproveTypeName();

        String getApproverId();

    }

    /**
     * No action takes arguments or returns a value. Inputs must be read at call time from the View
     * or other shared state, and results can only come back through side effects such as the
     * View's setters.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getApprovalUserByBelongId();//抄送人

        public abstract void getApproveDetails();//数据

        public abstract void getApproveSubmit();//保存并发送

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();//是否显示自定义

    }
}
