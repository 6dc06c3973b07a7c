/*
 * Declares the view/presenter pair for the fee-application edit flow. The View hands form values
 * to the presenter through getters and receives results through callbacks. The abstract
 * Presenter's requests all take no arguments and return void, so a presenter gets its input from
 * state it holds, such as the View. Results can reach the screen only through the View's
 * bean-taking methods, the success and failure callbacks, and the showLoading/hideLoading pair.
 * Every View and Presenter member of the add contract appears here too, alongside download, detail
 * loading and belong-id approver lookups.
 */
package com.fenvalix.projectmanager.work.feeapply.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;

import java.util.List;

public interface EditFeeApplyContract {
   /**
    * Extending BaseView<Presenter> ties this View to the Presenter declared below, not to another
    * contract's Presenter of the same simple name.
    */
   public interface View extends BaseView<Presenter> {
       int getListId();
       int getDepartId();
       String getTime();
       String getSubscription();
       String getTotal();
       int getMaxStep();
       String getFileFormUrl();
       String getFileFormName();
       int getBackId();
       String getRemark();
       int getAcceptNot();
       int getStep();
       int getType();
       String getUrls();
       String approveIds();
       String getSubtitle();
       String status();
       String getTitle();
       /**
        * Returns a String and is unrelated to Presenter.getDetails(), which returns void; the two
        * share only the name.
        */
       String getDetails();
       String getReimburseId();
       void commitDraftSucceed();
       void downLoadSucceed();
       void downLoadFailed();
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
       void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);
       /**
        * The only member of this View that accepts a FeeApplyDetailsBean.
        */
       void setDetails(FeeApplyDetailsBean bean);
       List<String> getFeeFiles();
       void draftFilesSucceed(AddFeeApplyImageBean bean);
       String getOtherRemark();
       String getEtReason();
       String getEtDetail();
       int getApprovalUserListId();
       String getTitle_id();

    }

    /**
     * Declared as an abstract class rather than an interface, so a concrete presenter also
     * inherits BasePresenter and can extend nothing else.
     */
    abstract class Presenter  extends BasePresenter {
      public abstract void getPersonalMsg();
      public abstract void getFeeType();
      public abstract void commit();
      public abstract void downLoadFile();
      public abstract void getDetails();
      public abstract void saveDraft();
      public abstract void checkFeeApprove();
      public abstract void approvalCustom();
      public abstract void getApprovalUserByBelongId();
      public abstract void getTitleList();
      public abstract void addApprovePictureFiles();
    }


}
