/*
 * Declares the view–presenter contract for the reimbursement add/edit screen. View has two kinds
 * of members: getters that expose the screen's state, and callbacks that receive results. The
 * state covers ids, title and subtitle, fee files, amount, payment type, approver ids and step
 * numbers. The results are data beans, success and failure signals, and loading show/hide.
 * Presenter is an abstract BasePresenter subclass with thirteen parameterless actions. Their
 * inputs cannot come from arguments, and the View getters are the source this contract offers.
 */
package com.fenvalix.projectmanager.newoa.reimbursement.contract;

import android.graphics.Bitmap;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.util.List;

public interface NewReimbursementAddContruct {
    /**
     * The generic argument ties each view to this contract's own Presenter type.
     */
    interface View extends BaseView<Presenter> {

        /**
         * showLoading() and hideLoading() form a pair; an implementation has to handle each one.
         */
        void showLoading();

        void hideLoading();

        void reimbursementDetailArrived(NewReimbursementDetailsBean newOaReimbursementAddBean);

        /**
         * departId() and getDepartId() are two separate methods, and an implementation must
         * provide both.
         */
        int departId();

        int getThinFat();

        int getTenantId();

        int getMineId();

        int getBackId();

        void setTitleData(NewOaTitleBean bean);

        void setTypeBean(FeeTypeBean bean);

        void onEidtWordArrived(SimpleRes simpleRes);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void dataPersonalMsg(PersonalMsgBean bean);

        void addDraftWordsSuccess(ReimbursementAddRes res);

        void draftFilesSucceed();

        void showSuccessMsg();

        /**
         * Returns a list of strings rather than file objects.
         */
        List<String> getFeeFiles();

        int getFeeTypeId();

        String getReimburseId();

        String getFeeReimburseDetails();

        String getFeeReimburseIdList();

        String getTitle();

        String getSubtitle();

        String getState();

        long getSubmitId();

        String getUserIds();

        String getApproveIds();

        int getApprovalUserListId();

        void downLoadSucceed();

        void downLoadFailed();

        int getBuildId();

        String getFileFormUrl();

        String getFileFormName();

        Bitmap getBitmap();

        String getData();

        int getProId();

        int getNodeId();

        int getMaxStep();

        int getStep();

        String getTitle_id();

        String getSubmitType();

        int getClickedItemId();

        int getApprovalNumber();

        int getAcceptNot();

        String getUseTime();

        /**
         * The total is a double, so a decimal amount such as 12.5 passes through unchanged.
         */
        double getTotal();

        String getPayType();

        String getRemark();

        String getCommitState();

        int getApplicantId();

        /**
         * Boxed Long, so this id can be null, unlike the primitive long returned by getSubmitId().
         */
        Long getListId();

        void editFilesSucceed(SimpleRes simpleRes);

        int getDefinedId();

        int getDepartId();

        int draftFilesId();

        void customBeanData(ApprovalCustomBean bean);

        void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean);

        void submitSucceed(RequestStatusBean requestStatusBean);


    }

    /**
     * Every action returns void and takes no arguments. Outcomes reach the screen only through the
     * View callbacks above, such as submitSucceed or downLoadFailed.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getApprovalUserByBelongId();

        public abstract void getFeeExamers();

        public abstract void getFeeType();

        public abstract void editReimbursementWord();

        public abstract void editFiles();

        public abstract void getPersonalMsg();

        public abstract void getTitleList();

        public abstract void addDraftFiles();

        public abstract void downLoadFile();

        public abstract void addDraft();

        public abstract void submmit();

        public abstract void approvalCustom();

        public abstract void getReimbursementDetail();
    }
}
