/*
 * Declares the view–presenter pair for a screen that adds or edits a quality contract record and
 * takes it through approval. The View has two kinds of members: callbacks that receive a result
 * bean, such as contract plans, contract message, add and edit responses, approval users and
 * details, and no-argument getters that return form values and approval state. Every Presenter
 * method returns void. Most take no arguments, so an implementation has to build each request from
 * the View's getters; sendAddRequest, sendEditRequest and downLoadFile are the exceptions and
 * receive their inputs as parameters.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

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
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface QualityAddContract {
    /**
     * Parameterised as BaseView<Presenter>, which ties this view to the Presenter declared below
     * rather than to another contract's presenter.
     */
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void contractPlansArrived(BargainPlanListBean bargainPlanListBean);

        void setContractMsg(ContractMsgBean contractMsgBean);

        /**
         * An add result arrives here as a QualityAddSuccessBean, while an edit result arrives in
         * EditResponse as a plain BackData, so a view must implement both callbacks.
         */
        void AddResponse(QualityAddSuccessBean qualityAddSuccessBean);

        void EditResponse(BackData backData);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void dataSuccess(FeedBackRes feedBack);

        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);

        void setDetailsData(QualityDetailsOneBean qualityDetailsOneBean);

        /**
         * These getters return String, so values such as getContractamount, getClearingamount or
         * getTotalDay reach the reader unparsed, and converting them must cope with blank or
         * non-numeric text.
         */
        String getEPCName();

        String getPartyA();

        String getPartyB();

        String getSignSite();

        String getSignDate();

        String getClearingamount();

        String getSubcontractscope();

        String getTotalDay();

        String getContractamount();

        String getUrls();

        String getPaymentmethod();

        String getInvoice();

        String getPaymentterms();

        String getSubcontractedservices();

        String getAchievequalityrating();

        String getItemId();

        void submitSucceed(RequestStatusBean requestStatusBean);

        String getComment();

        /**
         * Returns a boxed Long, unlike the primitive long of getApproveSubmitId, so it can be
         * null, and unboxing a null into a long throws NullPointerException.
         */
        Long getListId();

        int getStep();

        String getData();

        String getProjectId();

        long getApproveSubmitId();

        String getUserIds();

        int getMaxStep();

        String getSubmitType();

        int getNodeId();

        int getApprovalUserListId();

        int getApprovalNumber();

        /**
         * Returns a List<String>, while getUrls and getFileUrls return single strings, so callers
         * handle the two forms separately.
         */
        List<String> getPath();

        String getStartTime();

        String getEndTime();

        String getSupplierId();

        String getReimburseId();

        String getPlanId();

        /**
         * The party getters come in three parallel groups, a, b and c. Only party b adds number,
         * authority, professionalandgrade and reviewtimeandvalidityperiod on top of the shared
         * signatory, address, phone, bank, account, compliance officer and postal code.
         */
        String getPartyapostalcode();

        String getPartyasignatory();

        String getPartyaaddress();

        String getPartyaphone();

        String getPartyabank();

        String getPartyaaccount();

        String getPartyacomplianceofficer();

        String getPartybnumber();

        String getPartybsignatory();

        String getPartybaddress();

        String getPartybphone();

        String getPartybbank();

        String getPartybcomplianceofficer();

        String getPartybaccount();

        String getPartybauthority();

        String getPartybprofessionalandgrade();

        String getPartybreviewtimeandvalidityperiod();

        String getPartybpostalcode();

        String getPartycsignatory();

        String getPartycaddress();

        String getPartycphone();

        String getPartycbank();

        String getPartyccomplianceofficer();

        String getPartycaccount();

        String getPartycpostalcode();

        int getDefinedId();

        void downLoadSucceed();

        void downLoadFailed();

        String getFileUrls();

        String getConstructionsite();

        int getBackId();

        int getAcceptNot();
    }

    /**
     * All operations return void, so a result can reach the screen only through a View callback
     * such as AddResponse, setDetailsData or submitSucceed.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getContractPlans();

        public abstract void getContractMsg();

        /**
         * The type string is passed in directly, unlike the other form values, which are read
         * through View getters.
         */
        public abstract void sendAddRequest(String type);

        public abstract void getApprovalUserByBelongId();

        public abstract void checkApprove();

        public abstract void approvalCustom();

        public abstract void getPersonalMsg();

        public abstract void selectProject();

        public abstract void getDetailsData();

        public abstract void submit();

        public abstract void sendEditRequest(String data);

        public abstract void updatePlanStatus();

        public abstract void uploadPic();

        /**
         * Returns nothing itself; the outcome is expected to arrive through the View's
         * downLoadSucceed or downLoadFailed.
         */
        public abstract void downLoadFile(String url, String fileName);
    }
}
