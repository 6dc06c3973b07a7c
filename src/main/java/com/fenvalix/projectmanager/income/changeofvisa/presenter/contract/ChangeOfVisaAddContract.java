/*
 * Declares the contract between the screen that adds, edits and approves a change-of-visa record
 * and its presenter. The View supplies form fields such as project, contract, change name, amount
 * and cause. It also supplies the step and approval state and the ids of the record, handler and
 * approval definition. It receives results through callbacks such as addSuccess, updateSuccess,
 * getDetailSuccess, commitSucceed and setCheckApprove. The Presenter declares the requests:
 * loading personal info, approval nodes and handler users, adding, updating or loading a record,
 * checking an approval and committing it.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;

public interface ChangeOfVisaAddContract {
     interface View extends BaseView<Presenter>{
         //步骤
         int getStep();
          int getMaxStep();

          //审批人个数
          int getApprovalNumber();

          void showErrorMsg();

          void showSuccessMsg();

          void showLoading();

          void hideLoading();

          int getType();

          //编辑标识
          String getData();
          int getNodeId();
          String getRemark();
          String getProjectId();
          String getContractId();
          String getChangeName();
          /**
           * The amount is handed over as a String, not a number, so any parsing or validation
           * falls to the presenter implementation.
           */
          String getChangeMoney();
          String getChangeCause();
          /**
           * add and update both report through RequestSpecialBean, via addSuccess and
           * updateSuccess respectively.
           */
          void addSuccess(RequestSpecialBean bean);
          void updateSuccess(RequestSpecialBean bean);
          String getDetailId();
          void getDetailSuccess(ChangeOfVisaDetailBean bean);

          //设置经办人
          int getBelongId();
          void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

          //获取审批节点
          int getDefinedId();
          void customBeanData(ApprovalCustomBean bean);

          void dataPersonalMsg(PersonalMsgBean bean);

          //联签审批人
          String approveIds();
          void commitSucceed(RequestStatusBean bean);

          String getApproveRemark();

          int getListId();

          int getBackId();

          //额外的步骤
          String getStatus();
          String getReimburseId();
          int getAcceptNot();
          boolean isApprovalar();

          //审批的检查
          void setCheckApprove(CheckFeeApproveBean bean);
     }
     /**
      * Declared as an abstract class rather than an interface so it can extend BasePresenter.
      * Concrete presenters must implement all eight requests below.
      */
     abstract class Presenter extends BasePresenter {
          public abstract void getPersonalMsg();
          public abstract void commit();
          public abstract void checkApprove();
          public abstract void approvalCustom();
          public abstract void getApprovalUserByBelongId();
          public abstract void add();
          public abstract void update();
          public abstract void getDetails();
     }
}
