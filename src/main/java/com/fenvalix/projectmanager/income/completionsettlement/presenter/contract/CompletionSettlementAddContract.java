/*
 * Declares the view and presenter pair for the screen that adds, edits and submits a completion
 * settlement. The View side supplies the form amounts and ids, the approval step and node data,
 * and the file names, URLs and paths. It also receives the beans returned by each operation. The
 * Presenter lists those operations: save, update, load details, approval lookups, commit, file
 * upload, contract bill selection, download and uncollected money.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.UnCollectedMoneyBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;

import java.util.List;

public interface CompletionSettlementAddContract {

    /**
     * Getters return raw strings and ints as typed or held by the screen; callbacks each take the
     * bean type their matching operation returns.
     */
    interface View extends BaseView<Presenter> {

        int getListId();

        String getDetailId();

        String getProjectId();

        int getType();

        String getMoney();

        String getContractId();

        String getDeduction();

        String getFine();

        String getOtherMoney();

        String getRemark();

        String getReimburseId();

        void addSuccess(RequestSpecialBean bean);

        void updateSuccess(RequestSpecialBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void getDetailSuccess(CompletionSettlementDetailBean bean);

        void dataPersonalMsg(PersonalMsgBean bean);

        void showLoading();

        void hideLoading();

        int getStep();

        int getMaxStep();

        String approveIds();

        String getData();

        int getBackId();

        int getAcceptNot();

        int getApprovalNumber();

        int getDefinedId();

        String getDeclareName();

        String getStatus();

        void setCheckApprove(CheckFeeApproveBean bean);

        void customBeanData(ApprovalCustomBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        boolean isApprovalar();

        int getBelongId();


        int getNodeId();


        String getFile();

        String getApproveRemark();



        void commitSucceed(RequestStatusBean bean);

        String getDeclareBillList();

        void postFileListSuccess(UrlsStringListBean bean);

        List<String> getFilePathList();

        void selectContractBillSuccess(JDKSBBillBean bean);

        String getFileFormName();

        String getFileFormUrl();

        void downLoadSucceed();

        void downLoadFailed();

        void selectUncollectedMoneySuccess(UnCollectedMoneyBean bean);

        /**
         * An int flag, whereas the detail presenter always sends isUpdate as a fixed 0.
         */
        int getIsUpdate();
    }

    /**
     * Every abstract method takes no arguments and returns nothing, so an implementation must read
     * its inputs from the View getters and report only through View callbacks.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void add();

        public abstract void getDetails();

        public abstract void update();

        public abstract void getPersonalMsg();

        public abstract void checkApprove();

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void commit();

        public abstract void postFileList();

        public abstract void selectContractBill();

        /**
         * Works with getFileFormName, getFileFormUrl, downLoadSucceed and downLoadFailed, matching
         * the detail contract's download pair.
         */
        public abstract void downLoadFile();

        public abstract void selectUncollectedMoney();
    }

}
