/*
 * Declares the View and Presenter roles for a screen that can both load existing details and save
 * them again. Its Presenter has the detail and copy-recipient loads of the approve contract
 * together with the draft-save, file-upload and personal-info actions of the add contract. The
 * View supplies all request values through getters and receives each reply through a bean-taking
 * method.
 */
package com.fenvalix.projectmanager.sign.repaircard.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface EditRepairCardContract {
    interface View extends BaseView<EditRepairCardContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void dataSuccess(FeedBackRes data);
        int getBelongId();//归属于哪个类别
        int getListId();
        int getBackId();
        int getNodeId();
        int getStep();
        int getDepartId();
        int getType();//类别
        int getApprovalUserListId();
        void setSaveApproveSubmit(RequestStatusBean data);
        String getBeginDate();//开始日期
        String getEndDate();//结束日期
        /**
         * Returns a name as a String beside the int from getBelongId; the add contract has no such
         * getter.
         */
        String getBelong();//归属于哪个类别（名字）
        String getProposer();//申请人
        int getApprovalNumber();//稍后审批的时间间隔
        int getAcceptNot();//是否需要通知
        String getApproveMainId();//ID
        String getReason();//事由
        String getTotal();//总计
        /**
         * Files arrive here as a list of paths, while getUrls returns a single String, so the two
         * carry files in different forms.
         */
        List<String> getFeeFiles();//报销相关 文件
        String getDetails();//详情
        int getMaxStep();
        String getTypeTwo();
        String getSubscription();//抄送人
        void customBeanData(ApprovalCustomBean data);
        String getData();
        void setCheckApprove(CheckFeeApproveBean data);
        void setApproveDetails(AttendanceSignByIdBean data);
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);
        void dataPersonalMsg(PersonalMsgBean data);
        String getUrls();
        String getRemark();
        int getDefinedId();//保存判断是否可用
        String approveIds();
        String getApproveTypeName();
        String getReimburseId();
        String status();
        void setApproveSaveDraft(BackResultBean data);
    }

    /**
     * Declares every action of the add contract except getDepartment, plus
     * getApprovalUserByBelongId and getApproveDetails. Matching this, the View has no setTypeBean
     * but does have setApproveDetails and setApprovalUserByBelongId.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getApproveSaveDraft();//保存草稿
        public abstract void addApprovePictureFiles();//图片提交保存
        public abstract void getApprovalUserByBelongId();
        public abstract void approvalCustom();
        public abstract void getApproveDetails();//数据
        public abstract void getPersonalMsg();
        //保存并发送
        public abstract void getApproveSubmit();
        public abstract void checkFeeApprove();
    }
}
