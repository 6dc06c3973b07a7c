/*
 * Declares the contract between the finance payment form screen and its presenter. The view
 * exposes the form and approval-flow values a request needs, such as project id, step and max
 * step, node, list and submitter ids, pay list and submit type. It receives results through
 * callbacks for personal data, save success, submit result, approval check and custom approval
 * data. The presenter declares five abstract request methods.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

public interface NewFinancePayFormContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getProjectId();

        int getMaxStep();

        int getBackId();

        String getData();

        String getUserIds();

        String getReimburseId();

        String getInfo();

        long getApproveSubmitId();

        int getNodeId();

        int getDefinedId();

        int getAcceptNot();

        Long getListId();

        int getStep();

        String getPayList();

        int getApprovalNumber();

        String getSubmitType();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setSuccess(AddSuccessBean addSuccessBean);

        void submitSucceed(RequestStatusBean requestStatusBean);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void customBeanData(ApprovalCustomBean approvalCustomBean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void AddData();

        public abstract void submit();

        public abstract void getPersonalMsg();

        public abstract void checkApprove();

        public abstract void approvalCustom();

    }
}
