/*
 * Defines the View and Presenter pair for creating an attendance sign request.
 * AddRepairCardPresenter reads form values through the View's getters, sends each action as one
 * server request, and returns each reply through one of the View's bean-taking methods. Every
 * Presenter action takes no arguments, so the View must already hold the values that action reads
 * when it is called.
 */
package com.fenvalix.projectmanager.sign.repaircard.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface AddRepairCardContract {
    interface View extends BaseView<AddRepairCardContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        int getDepartId();
        //保存草稿
        String getSignId();
        /**
         * The presenter chooses the save endpoint by whether this name contains 旷工. The name must
         * not be null when a draft is saved.
         */
        String getApproveTypeName();//类型名字
        String getBeginDate();//开始日期
        String getEndDate();//结束日期
        String getProposer();//申请人
        int getApprovalNumber();//稍后审批的间隔
        int getAcceptNot();//是否接收提醒
        /**
         * These are the local paths that addApprovePictureFiles uploads. Each file name needs a
         * dot, because the extension is split off at the last one.
         */
        List<String> getFeeFiles();
        String getDetails();//详情
        String getUrls();//文件路径
        void dataSuccess(FeedBackRes data);
        String getReimburseId();
        String getRemark();//备注
        int getMaxStep();
        int getStep();
        int getNodeId();
        int getBelongId();//归属于哪个类别
        int getListId();
        int getBackId();
        int getType();//类别
        String approveIds();
        void setApproveSaveDraft(BackResultBean data);
        void setSaveApproveSubmit(RequestStatusBean data);
        /**
         * Sent as definedId, and only by the approval check.
         */
        int getDefinedId();//保存判断是否可用
        void setCheckApprove(CheckFeeApproveBean data);
        String status();
        void setTypeBean(FeeTypeBean data);
        void dataPersonalMsg(PersonalMsgBean data);
        String getData();
        void customBeanData(ApprovalCustomBean data);
        String getReason();//事由
        String getTotal();//费用
        String getSubscription();
        String getApproveMainId();
        String getApproverId();
        String getTypeTwo();
    }

    /**
     * Each action starts one request. Draft save, submit and check pass their reply to the View
     * only for status code "1". The department lookup, upload and personal-info actions pass on
     * any non-null reply.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getDepartment();
        public abstract void getApproveSaveDraft();//保存草稿
        public abstract void addApprovePictureFiles();
        //保存并发送
        public abstract void getApproveSubmit();
        public abstract void checkFeeApprove();
        public abstract void getPersonalMsg();
        public abstract void approvalCustom();
    }
}
