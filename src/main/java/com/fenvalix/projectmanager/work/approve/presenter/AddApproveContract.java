/*
 * Defines the two sides of the add-approval screen. The View shows loading and results and
 * supplies form values through getters. Each Presenter method sends one request built from those
 * getters and hands the reply back through a View callback. The presenter reads the getters when
 * its method is called, so the form values must be in place by then.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface AddApproveContract {

    /**
     * The get-style methods feed request parameters, and the set-style and data methods receive
     * the replies on the main thread.
     */
    interface View extends BaseView<Presenter> {

        void hideLoading();

        void showLoading();

        void dataPersonalMsg(PersonalMsgBean bean);

        void customBeanData(ApprovalCustomBean backData);

        void setApproveSaveDraft(ApproveSaveDraftBean backData);

        void setSaveApproveSubmit(RequestStatusBean backData);

        /*获取到所有的报销类型*/
        void setTypeBean(FeeTypeBean backData);

        void showSuccessMsg();

        void draftFilesSucceed();

        void setCheckApprove(CheckFeeApproveBean bean);

        /**
         * Sent as the state field when a draft is saved.
         */
        String status();//状态

        String getApproveTypeName();

        String getProposer();//申请人Id

        int getDepartId();//部门Id

        String getBeginDate();//开始时间

        String getEndDate();//结束时间

        String getReason();//事由

        String getApproverId();//审批人Id

        String getTypeTwo();//费用类型

        int getBelongId();//反馈父Id

        int getNodeId();//节点类型Id

        int getType();//审批类型

        int getStep();//当前步数

        int getMaxStep();//最大步数

        /**
         * Sent as one string under userIds when the approval is submitted.
         */
        String approveIds();

        int getAcceptNot();//审批

        int getApprovalNumber();//审批流程总数

        /**
         * Local file paths to upload; a null list makes addApprovePictureFiles send nothing.
         */
        List<String> getFeeFiles();

        String getTotal();

        String getSubscription();

        String getRemark();

        String getApproveMainId();

        String getDetails();


        //获取下一节点消息需要数据
        String getReimburseId();//报销单Id

        /**
         * Sent by checkFeeApprove as definedId.
         */
        int getDefinedId();//页面Id

        int getListId();//页面Id

        /**
         * getListId and getBackId are sent by getApproveSubmit as listId and backId.
         */
        int getBackId();//页面Id

        String getData();
    }

    /**
     * Extends BasePresenter, from which the implementation takes getView and addSubscribe.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getDepartment();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();//自定义报销表

    }
}
