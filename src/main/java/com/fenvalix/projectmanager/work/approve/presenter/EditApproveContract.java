/*
 * Declares the view/presenter pair for editing an approval. The View repeats the submission
 * getters of ApproveAgreeOrDisAgreeContract.View, including back, list, node, type, step,
 * approvers and remark. It adds the callbacks setApproveSaveDraft, draftFilesSucceed and
 * dataPersonalMsg, and getters such as getTypeTwo and getParentId. The Presenter declares
 * getApproveSaveDraft, addApprovePictureFiles and getPersonalMsg on top of the five operations in
 * the agree-or-disagree contract.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface EditApproveContract {

    /**
     * Bound to this contract's Presenter through BaseView, so it cannot be paired with the
     * agree-or-disagree presenter.
     */
    interface View extends BaseView<Presenter> {
        /**
         * //查询详情
         * 查询id
         *
         * @return
         */
        String getApproveMainId();


        void hideLoading();

        void showLoading();


        /**
         * //查询详情
         *
         * @param approveDetailsBean
         */
        void setApproveDetails(ApproveDetailsBean approveDetailsBean);

        String getApproveTypeName();

        String partInId();


        /**
         * //保存详情
         * 提交返回数据
         *
         * @param requestStatusBean
         */
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        /**
         * //保存详情
         * 添加附件
         */
        void showSuccessMsg();

        /**
         * 修改id
         *
         * @return
         */
        String getApproverId();

        /**
         * @param saveDraftBean
         */
        void setApproveSaveDraft(ApproveSaveDraftBean saveDraftBean);

        //添加附件
        void draftFilesSucceed();

        /**
         * 备份id
         *
         * @return
         */
        int getBackId();

        /**
         * 工作Id
         *
         * @return
         */
        int getListId();


        /**
         * 节点ID
         *
         * @return
         */
        int getNodeId();

        /**
         * 业务类型
         *
         * @return
         */
        int getType();

        /**
         * 步骤
         *
         * @return
         */
        int getStep();

        /**
         * 最大步骤
         *
         * @return
         */
        int getMaxStep();

        /**
         * 审批人
         *
         * @return
         */
        String approveIds();

        /**
         * 是否接收
         *
         * @return
         */
        int getAcceptNot();

        /**
         * 审批人数
         *
         * @return
         */
        int getApprovalNumber();

        /**
         * 意见与备注
         *
         * @return
         */
        String getRemark();

        /**
         * Same signature as in ApproveAgreeOrDisAgreeContract.View, taking a CheckFeeApproveBean.
         */
        void setCheckApprove(CheckFeeApproveBean checkFeeBean);

        int getDefinedId();

        /**
         * Returns an int while getReimburseId returns a String, the same types as in
         * ApproveAgreeOrDisAgreeContract.View.
         */
        int getBelongId();

        String getReimburseId();

        String getSubscription();

        /**
         * 部门ID
         *
         * @return
         */
        int getDepartId();

        /**
         * Returns a String and is separate from the int getType declared above. The two are not
         * interchangeable.
         */
        String getTypeTwo();

        //添加附件
        String getParentId();

        //审批定制接口
        String getData();

        //申请人
        String getProposer();

        //事由
        String getReason();

        //预计开支
        String getTotal();

        //详细
        String getDetails();

        //费用附件
        List<String> getFeeFiles();

        //报名时间
        String getBeginDate();

        //结束时间
        String getEndDate();

        /**
         * Same callback shape as the agree-or-disagree view, taking the whole
         * ApprovalUserByBelongIdBean.
         */
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        /**
         * Kept apart from getListId. In ApproveAgreeOrDisAgreePresenter the equivalent pair feeds
         * different requests: this value goes to the custom request and getListId goes to the
         * submission.
         */
        int getApprovalUserListId();

        /**
         * Takes the whole ApprovalCustomBean, with the same signature as the agree-or-disagree
         * view.
         */
        void customBeanData(ApprovalCustomBean approvalCustomBean);

        /**
         *判断用户审批状态
         *
         * @return
         */
        String status();

        /**
         * 查看个人信息
         *
         * @param bean
         */
        void dataPersonalMsg(PersonalMsgBean bean);

    }

    /**
     * All eight operations are abstract and return void, so any result has to come back through
     * the View callbacks.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 获取审批详情
         */
        public abstract void getApproveDetails();

        /**
         * 保存提交处理信息
         */
        public abstract void getApproveSubmit();

        /**
         * 保存草稿
         */
        public abstract void getApproveSaveDraft();

        /**
         * 添加附件
         */
        public abstract void addApprovePictureFiles();

        /**
         * 查询费用审批详情和状态
         */
        public abstract void checkFeeApprove();

        /**
         * Declared without parameters; an implementation takes its inputs from the View getters.
         */
        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();

        /**
         * 查看个人信息
         */
        public abstract void getPersonalMsg();
    }
}
