/*
 * Defines the MVP contract for adding, editing, viewing and approving a revenue contract. View
 * exposes the form fields, approval inputs and download targets that a presenter reads, plus the
 * callbacks it fires with results. Presenter lists the requests. Inputs are plain getters, form
 * text as String and ids or counts as int, from which a presenter builds request maps. Results
 * come back as typed beans, for example RequestSpecialBean for add and update and
 * RequestStatusBean for commit.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;

import java.util.List;

public interface RecenueContractAddContract {
    interface View extends BaseView<Presenter> {
        void dataPersonalMsg(PersonalMsgBean bean);
        int getBelongId();
        int getType();
        void showSuccessMsg();
        void showErrorMsg();

        String getContractName();

        String getContractMoney();

        String getStartDate();

        String getEndDate();
        int getStep();

        String getFile();
        /**
         * The local file paths that postFileList uploads, with uploaded URLs returned through
         * postFileListSuccess.
         */
        List<String> getFilePathList();

        void postFileListSuccess(UrlsStringListBean date);
        void setCheckApprove(CheckFeeApproveBean bean);
        void addSuccess(RequestSpecialBean requestSpecialBean);
        void updateSuccess(RequestSpecialBean requestSpecialBean);

        /**
         * The id of the contract that getDetails loads, with the result delivered to
         * getDetailSuccess.
         */
        String getDetailId();
        void getDetailSuccess(RecenueContractDetailBean bean);
        String getData();

        void showLoading();

        void hideLoading();

        int getListId();

        /**
         * Name and URL of the attachment that downLoadFile fetches; they match the detail
         * contract's members of the same names.
         */
        String getFileFormName();

        String getFileFormUrl();

        void downLoadSucceed();

        void downLoadFailed();

        /**
         * These approval inputs (node, definition, remark and accept flag) feed commit, which
         * reports back through commitSucceed.
         */
        int getNodeId();

        int getDefinedId();

        String getApproveRemark();

        int getAcceptNot();

        String getMainProvisions();

        void commitSucceed(RequestStatusBean bean);

        String getProjectId();

        String getBillList();

        String getSettlementType();

        int getApprovalNumber();

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        String getStatus();

        String approveIds();

        String getReimburseId();
        int getBackId();
        String getPaymentType();
        String getFirstParty();
        String getContractType();

        String getCautionMoney();

        String getCollectionTerms();

        String getAdvancePayment();

        String getOtherMoney();

        String getRemark();

        boolean isApprovalar();

        int getMaxStep();
    }

    /**
     * No method takes parameters; each reads what it needs from the View.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getPersonalMsg();
        public abstract void postFileList();
        public abstract void add();
        public abstract void update();
        public abstract void getDetails();
        public abstract void downLoadFile();
        public abstract void checkApprove();
        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();
        public abstract void commit();
    }
}
