/*
 * Declares the contract between a view and a presenter for adding, editing and submitting a
 * profession record with its approval steps. Most presenter methods take no arguments, so any form
 * input they use has to come from the View. The View's getters cover ids, the details of parties
 * A, B and C, payment terms and approval-step values. Its setters and callbacks receive the
 * response beans in return.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface ProfessionAddContract {
    /**
     * Holds three kinds of members: getters for form and approval values, callbacks that take a
     * response bean, and loading and message toggles. Ids come back as String, int, long and, for
     * getListId, a nullable Long, so each caller must match the declared type.
     */
    interface View extends BaseView<Presenter>{
        void setDetailsData(ProfessionDetailBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        String getCrews();
        int getNodeId();
        void submitSucceed(RequestStatusBean bean);
        long getApproveSubmitId();
        String getComment();
        int getApprovalNumber();
        Long getListId();
        /**
         * Returns a list of paths rather than a single string, unlike getUrls and getFileUrls.
         */
        List<String> getPath();
        String getSignSite();
        int getApprovalUserListId();
        int getBackId();
        int getAcceptNot();
        String getUrls();
        void dataPersonalMsg(PersonalMsgBean beans);
        int getDefinedId();
        String getProjectId();
        String getSignDate();
        int getStep();
        int getMaxStep();
        String getSubmitType();
        String getPlanId();
        void contractPlansArrived(BargainPlanListBean bean);
        String getSupplierId();
        String getReimburseId();
        void setContractMsg(ContractMsgBean bean);
        void customBeanData(ApprovalCustomBean bean);
        void dataSuccess(FeedBackRes feedBackRes);
        String getItemId();
        void downLoadSucceed();
        void downLoadFailed();
        String getFileUrls();
        String getData();
        /**
         * AddResponse and EditResponse take different beans: QualityAddSuccessBean for an add and
         * BackData for an edit.
         */
        void AddResponse(QualityAddSuccessBean addSuccess);
        void EditResponse(BackData addSuccess);
        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameArray);
        String getPartyA();
        String getPartyB();
        String getPartyasignatory();
        String getPartyacomplianceofficer();
        String getPartyaaccount();
        String getPartyapostalcode();
        String getPartybsignatory();
        String getPartyaaddress();
        String getPartyaphone();
        String getPartyabank();
        String getPartybphone();
        String getPartybaddress();
        String getPartybbank();
        String getPartybpostalcode();
        String getPartybcomplianceofficer();
        String getPartybaccount();
        String getPartycpostalcode();
        String getPartycsignatory();
        String getPartycaddress();
        String getPartycbank();
        String getPartycphone();
        String getPartyccomplianceofficer();
        String getPartycaccount();
        String getPayee();
        String getInvoice();
        String getClearingamount();
        void setCheckApprove(CheckFeeApproveBean bean);
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);
        String getUserIds();

        String getContractscope();

        String getContractamount();

        String getSubcontractname();

        String getSubcontracttype();

        String getSubcontractorsmethod();

        String getPaymentmethod();

        String getPaymentterms();
    }
    /**
     * Most methods here take no parameters. The exceptions are downLoadFile, which receives the
     * url and file name directly, and sendAddRequest and sendEditRequest, which each take one
     * string.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();
        public abstract void submit();
        public abstract void updatePlanStatus();
        public abstract void getPersonalMsg();
        public abstract void getContractMsg();
        public abstract void approvalCustom();
        public abstract void getContractPlans();
        public abstract void uploadPic();
        public abstract void downLoadFile(String url,String fileName);
        public abstract void sendAddRequest(String paramString);
        public abstract void sendEditRequest(String paramString);
        public abstract void selectProject();
        public abstract void checkApprove();
        public abstract void getApprovalUserByBelongId();
    }
}
