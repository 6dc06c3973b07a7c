/*
 * Declares the view/presenter pair for creating a fee application. The View exposes form values
 * such as amounts, step and node ids, approver ids, text fields and attached files through
 * getters, and it receives results through bean callbacks and loading toggles. The abstract
 * Presenter declares eight parameterless void requests. Compared with the edit contract, it has no
 * download, detail-loading or belong-id approver members, and no remark or file-form getters.
 */
package com.fenvalix.projectmanager.work.feeapply.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;

import java.util.List;

public interface FeeApplyAddContract {
   public interface View extends BaseView<Presenter> {
       int getListId();
       int getDepartId();
       String getTime();
       String getSubscription();
       String getTotal();
       int getMaxStep();
       int getBackId();
       int getAcceptNot();
       int getStep();
       int getType();
       String getUrls();
       String approveIds();
       String getSubtitle();
       String status();
       String getTitle();
       String getDetails();
       String getReimburseId();
       void commitDraftSucceed();
       void showSuccessMsg();
       String getData();
       int getDefinedId();
       void hideLoading();
       int getNodeId();
       int getApprovalNumber();
       void saveDraftSucceed(RequestSpecialBean bean);
       void setCheckApprove(CheckFeeApproveBean bean);
       void dataPersonalMsg(PersonalMsgBean bean);
       void setFeeType(FeeTypeBean bean);
       void setTitleData(NewOaTitleBean bean);
       void showLoading();
       void customBeanData(ApprovalCustomBean bean);
       /**
        * Returns the file entries as Strings. draftFilesSucceed below is the only callback in this
        * View that takes an AddFeeApplyImageBean.
        */
       List<String> getFeeFiles();
       void draftFilesSucceed(AddFeeApplyImageBean bean);
       String getOtherRemark();
       String getEtReason();
       String getEtDetail();
       String getTitle_id();
    }

    /**
     * Every request is void and argument-free, so form values reach a request only through state
     * the presenter holds, such as this contract's View.
     */
    abstract class Presenter  extends BasePresenter {
      public abstract void getPersonalMsg();
      public abstract void getFeeType();
      public abstract void commit();
      public abstract void saveDraft();
      public abstract void checkFeeApprove();
      public abstract void approvalCustom();
      public abstract void getTitleList();
      public abstract void addApprovePictureFiles();
    }


}
