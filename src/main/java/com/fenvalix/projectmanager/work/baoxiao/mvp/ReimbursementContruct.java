/*
 * Declares the contract between the reimbursement screens and their presenter. Apart from
 * uploadPic, every Presenter method takes no arguments, so the View getters are the only inputs
 * this contract gives a request. Results come back through the View's set, arrived and succeed
 * callbacks. showLoading and hideLoading let the presenter mark a running request on screen.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import android.graphics.Bitmap;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.util.List;

public interface ReimbursementContruct {
    interface View extends BaseView<Presenter> {

        int getTenantId();

        long getSubmitId();

        void customBeanData(ApprovalCustomBean bean);

        String getData();

        //审批人类型
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        //自由审批人人员id
        int getMineId();

        //审批id和人员id
        int getNodeId();

        int getApprovalUserListId();//下一个选人这里要

        int getApprovalNumber();//下一个选人这里要

        int getDefinedId();//下一个选人这里要

        //阔选人界面请求数据
        void setFeeExamers(CheckFeeApproveBean bean);

        //请求参数

        String getReimburseId();//下一个选人回参数这里要

        int getMaxStep();

        int getStep();

        int getAcceptNot();

        String getUserIds();

        String getApproveIds();

        //是否不同意
        int getThinFat();

        String getRemark();

        double getTotal();

        String getFeeReimburseIdList();

        String getFeeReimburseDetails();

        void setTypeBean(FeeTypeBean bean);

        int getBackId();

        String getSubmitType();

        String getCommitState();

        Bitmap getBitmap();//上传图片

        List<String> getFeeFiles();//editFiles

        /**
         * Unlike the primitive id getters, this returns a boxed Long. It can therefore be null,
         * and unboxing a null result throws NullPointerException.
         */
        Long getListId();

        void reimbursementDetailArrived(ReimbursementNewDetailsBean bean);

        void dataPersonalMsg(PersonalMsgBean bean);

        void showSuccessMsg();//提交

        void draftFilesSucceed();

        void submitSucceed(RequestStatusBean bean);

        void dataSuccess(FeedBackRes bean);

        /**
         * departId and getDepartId are separate members with the same return type, so an
         * implementing screen has to supply both.
         */
        int departId();

        int draftFilesId();

        String getState();

        void addDraftWordsSuccess(ReimbursementAddRes bean);

        int getApplicantId();

        int getProId();

        int getDepartId();

        void showLoading();

        int getClickedItemId();//详情请求函数id

        void hideLoading();

        void onEidtWordArrived(SimpleRes response);

        void editFilesSucceed(SimpleRes response);

        int getBuildId();
    }

    /**
     * Presenter is an abstract class rather than an interface, so an implementation must subclass
     * it and cannot extend any other class.
     */
    abstract class Presenter extends BasePresenter {
        //反馈
        public abstract void addDraft();

        //state参数
        public abstract void addDraftFiles();

        public abstract void submmit();

        //下一个选人界面请求数据
        public abstract void approvalCustom();

        public abstract void editFiles();

        //阔选人界面请求数据
        public abstract void getFeeExamers();

        public abstract void getPersonalMsg();

        public abstract void getApprovalUserByBelongId();

        public abstract void getFeeType();

        /**
         * This is the only request that takes its input directly. The image paths arrive as a list
         * instead of through a View getter.
         */
        public abstract void uploadPic(List<String> pathList);

        public abstract void getReimbursementDetail();

        public abstract void editReimbursementWord();
    }
}
