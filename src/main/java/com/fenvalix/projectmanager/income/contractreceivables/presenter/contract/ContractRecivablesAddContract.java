/*
 * Declares the view and presenter pair for adding or editing a contract receivable and moving it
 * through approval. The View supplies form fields, approval-flow ids and local file paths. It
 * receives results such as loaded details, add or update responses, uploaded file URLs, approver
 * data and download outcomes. The Presenter declares the operations whose results come back
 * through those callbacks.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;

import java.util.List;

public interface ContractRecivablesAddContract {
    /**
     * Getters provide request inputs, and the void methods taking beans accept the results that
     * come back.
     */
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getDetailId();

        void getDetailSuccess(ContractRecivablesDetailBean detailBean);

        /**
         * The contract id, date, money, remark and file values are the form fields of the
         * receivable being added or edited.
         */
        String getContractId();

        String getData();

        String getMoney();

        String getRemark();

        String getFile();

        String getProjectId();

        void addSuccess(RequestSpecialBean specialBean);

        void updateSuccess(RequestSpecialBean specialBean);

        String getDeclareId();

        int getApprovalNumber();

        int getType();

        String getApproveRemark();

        String getStatus();

        /**
         * This is the same URL and file-name pair that the detail contract uses for downLoadFile.
         */
        String getFileFormUrl();

        String getFileFormName();

        void downLoadFailed();

        void downLoadSucceed();

        void commitSucceed(RequestStatusBean statusBean);

        int getAcceptNot();

        /**
         * getFilePathList and postFileListSuccess pair with the presenter's postFileList.
         */
        List<String> getFilePathList();

        void postFileListSuccess(UrlsStringListBean quotedBeanList);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserBean);

        /**
         * These ids and step counts describe where the record sits in its approval flow.
         */
        int getListId();

        int getDefinedId();

        int getMaxStep();

        int getStep();

        String approveIds();

        boolean isApprovalar();

        int getNodeId();

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        int getBackId();

        void setCheckApprove(CheckFeeApproveBean body);

        void dataPersonalMsg(PersonalMsgBean body);

        int getBelongId();

        String getReimburseId();
    }

    /**
     * None of the abstract methods takes arguments, so their inputs have to come from the View's
     * getters, as in the detail and list presenters.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void add();

        public abstract void update();

        public abstract void downLoadFile();

        public abstract void commit();

        public abstract void postFileList();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();

        public abstract void checkApprove();

        public abstract void getPersonalMsg();
    }
}
