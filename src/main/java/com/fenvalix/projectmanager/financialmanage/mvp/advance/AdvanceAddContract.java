/*
 * Declares both sides of the advance-payment entry screen. The View hands over form values, ids,
 * approval-step fields and local image paths through getters, and takes each reply through a
 * matching callback. The Presenter declares one operation per request. In AdvanceAddPresenter each
 * callback is reached only from its own request, for example setCheckApprove from checkApprove and
 * commitSucceed from commit.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.advance;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface AdvanceAddContract {
    interface View extends BaseView<AdvanceAddContract.Presenter> {
        void dataPersonalMsg(PersonalMsgBean bean);

        int getApprovalNumber();

        void setCheckApprove(CheckFeeApproveBean backData);

        void customBeanData(ApprovalCustomBean backData);

        String approveIds();

        String getData();

        int getAcceptNot();

        int getBackId();

        String getBelongType();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        int getMaxStep();

        /**
         * Reached only when the commit reply's status code is "1".
         */
        void commitSucceed(RequestStatusBean requestStatusBean);

        int getDefinedId();

        String getInfo();

        String getPayLists();

        String getMoney();

        String getPayType();

        /**
         * Reached only when the reply's getCode value is "1".
         */
        void addAdvanceSuccess(AddSuccessBean addSuccessBean);

        String getProjectId();

        String getImages();

        /**
         * postImageLists reads each entry as a local file path; returning null makes that call
         * send no request.
         */
        List<String> getImageLists();

        void postImageListsSuccess(NewFinancePayMentAddPic backData);

        String getSupplierId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

    }

    /**
     * Each operation reads what it needs from the View at call time, so the View's getters must
     * already return current values before an operation is started.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getPersonalMsg();

        public abstract void checkApprove();

        public abstract void approvalCustom();

        public abstract void commit();

        public abstract void addAdvance();

        public abstract void postImageLists();

    }
}
