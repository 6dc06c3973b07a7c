/*
 * Contract for the screen that acts on an existing grading approval. The Presenter offers
 * submission, checking, details, attachment download, approver lookup, delete and revoke, all as
 * void methods without parameters. The View supplies values through getters and takes results
 * through callbacks. Compared with the edit contract, it leaves out draft saving, title lists and
 * person data, and adds deleteSuccess and revokeSuccess.
 */
package com.fenvalix.projectmanager.newoa.grading.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

/**
 * Presenter and View are nested, so they are named GradingAgreeOrDisAgreeContract.Presenter and
 * GradingAgreeOrDisAgreeContract.View.
 */
public interface GradingAgreeOrDisAgreeContract {
    abstract class Presenter extends BasePresenter {


        /**
         * 自定义/请假
         */
        public abstract void approvalCustom();


        /**
         * Void and without parameters, like every action here, so any outcome reaches the screen
         * through View callbacks rather than a return value.
         */
        public abstract void getApproveSubmit();

        /**
         * 校验（审批）
         */
        public abstract void checkFeeApprove();

        /**
         * 详情
         */
        public abstract void getApproveDetails();

        //附件下载
        public abstract void downLoadFile();

        //获取审批人
        public abstract void getApprovalUserByBelongId();

        /**
         * 删除
         */
        public abstract void delete();

        /**
         * 撤销
         */
        public abstract void revoke();


    }

    /**
     * Tied to this contract's Presenter through the BaseView type parameter.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        //结束加载
        void hideLoading();

        //获得自定义审批的id
        int getApprovalNumber();

        //审所Id
        String getApproverId();

        //返回任务节点id
        int getBackId();

        //清空id
        String approveIds();

        //部门根id
        int getBelongId();

        //部门id
        int getDepartId();

        //最大步骤
        int getMaxStep();

        //审批类型
        String getApproveTypeName();

        //审批类型
        int getType();

        //抄送
        String getSubscription();

        //接受/不接受
        int getAcceptNot();

        //申请人
        String getProposer();

        //添加的附件文件
        List<String> getFeeFiles();

        //自定义Id
        int getDefinedId();

        //关联流程
        String getReimburseId();

        //审批数据
        String getData();

        //审批类型Id
        int getListId();

        //开始时间
        String getBeginDate();

        //结束时间
        String getEndDate();

        //审批意见
        String getRemark();

        /**
         * Receives an ApprovalCustomBean; approvalCustom is the Presenter action with the matching
         * name.
         */
        void customBeanData(ApprovalCustomBean customBean);


        //获取详情步骤
        int getStep();

        //请假原因
        String getReason();

        //详情
        String getDetails();

        //申请金额
        String getTotal();

        //审批标识
        String status();

        /**
         * Receives a CheckFeeApproveBean; checkFeeApprove is the Presenter action with the
         * matching name.
         */
        void setCheckApprove(CheckFeeApproveBean checkApprove);

        //审批生成成功
        void showSuccessMsg();

        //审批节点id
        int getNodeId();

        //详情返回数据
        void setApproveDetails(ApproveDetailsBean details);

        /**
         * Separate success and failure callbacks, so a View implementation has to handle both
         * outcomes of downLoadFile.
         */
        void downLoadSucceed();

        void downLoadFailed();

        String getFileFormName();

        String getFileFormUrl();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean userByBelongId);

        int getApprovalUserListId();

        /**
         * deleteSuccess and revokeSuccess report only success; this View declares no failure
         * callback for delete or revoke.
         */
        void deleteSuccess();

        void revokeSuccess();

        //流程Id
        String getApproveMainId();

        /**
         * Has the same signature as in the add and edit contracts, taking a RequestStatusBean.
         */
        void setSaveApproveSubmit(RequestStatusBean requestStatus);

    }
}
