/*
 * Connects the screen for adding or editing a transport contract with the presenter that drives
 * it. Most presenter operations take no arguments, and the rest take only an id, a type, or a file
 * name and url. Contract form values, party details, attachment data and approval workflow fields
 * therefore reach the presenter through the View's many getters. Results come back through View
 * callbacks such as setContractMsg, projectList, contractPlansArrived, AddResponse, EditResponse
 * and submitSucceed, while the loading and message methods let the presenter signal progress and
 * outcome.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;

import java.util.List;

public interface TransportAddContract {

    /**
     * BaseView is parameterized with this contract's Presenter, so a view implementing it is typed
     * to work with TransportAddContract.Presenter.
     */
    public interface View extends BaseView<TransportAddContract.Presenter> {

        void setContractMsg(ContractMsgBean contractMsgBean);

        void dataSuccess(FeedBackRes feedBackRes);

        void showLoading();

        void hideLoading();

        void setDetailsData(TransportDetailBean transportBean);

        void showSuccessMsg();

        void showErrorMsg();

        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        /**
         * Add and edit results arrive as different types, a QualityAddSuccessBean here and a
         * SimpleRes in EditResponse, so each needs its own handling.
         */
        void AddResponse(QualityAddSuccessBean bean);

        void EditResponse(SimpleRes response);

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongId);

        void contractPlansArrived(BargainPlanListBean bargainPlanListBean);

        void submitSucceed(RequestStatusBean bean);

        /**
         * These two callbacks carry no payload, so the view learns only whether a downLoadFile
         * call succeeded or failed.
         */
        void downLoadSucceed();

        void downLoadFailed();

        String getProjectId();      //标段id

        String getContractName();   //合同名称
        String getSupplierId();   //供应商
        String getEndSite();    //目的地址
        /**
         * Start site, sign date, sign site and the money and payment fields below are all returned
         * as Strings, so any number or date parsing happens in the presenter or later.
         */
        String getStartSite();
        String getSignDate();
        String getSignSite();
        String getContractamount();
        String getClearingmethod();
        /**
         * getPaymentmethod and paymentMethod are separate abstract methods, and every implementing
         * view must supply both.
         */
        String getPaymentmethod();
        String paymentMethod();
        String getMargin();
        String getInvoice();
        String getPlanId();
        String getItemId();
        String getReimburseId();
        String getFileUrls();
        String getUrls();
        String getdimDepart();
        String getPartyA();
        String getPartyaaccount();
        String getPartyaaddress();
        String getPartyabank();
        String getPartyacomplianceofficer();
        String getPartyaphone();
        String getPartyapostalcode();
        String getPartyasignatory();
        String getPartyB();
        String getPartybaccount();
        String getPartybaddress();
        String getPartybbank();
        String getPartybcomplianceofficer();
        String getPartybphone();
        String getPartybpostalcode();
        String getPartybsignatory();
        /**
         * Party C has account, address, bank, compliance officer, phone, postal code and signatory
         * getters but no getter for the party itself, unlike getPartyA and getPartyB.
         */
        String getPartycaccount();
        String getPartycaddress();
        String getPartycbank();
        String getPartyccomplianceofficer();
        String getPartycphone();
        String getPartycpostalcode();
        String getPartycsignatory();
        /**
         * The approval workflow state from here down to getListId is read from the view as plain
         * values, and the ids and steps are ints except for the long submit id and the boxed list
         * id.
         */
        int getAcceptNot();
        int getBackId();
        int getNodeId();
        int getMaxStep();
        int getStep();
        int getDefinedId();
        long getApproveSubmitId();
        String getSubmitType();
        int getApprovalNumber();
        String getComment();
        int getApprovalUserListId();
        String getUserIds();
        String getData();
        /**
         * Because this returns a boxed Long it can be null, and unboxing it without a check would
         * throw a NullPointerException.
         */
        Long getListId();
        List<String> getPath();

    }

    abstract class Presenter extends BasePresenter {

        /**
         * Only the edit request is given an id, and the add request below is given a type string.
         * All other values come from the View getters.
         */
        public abstract void sendEditRequest(String id);

        public abstract void sendAddRequest(String type);

        public abstract void getContractMsg();

        public abstract void selectProject();

        /**
         * The file name and url are passed in directly instead of being read from the view, and
         * the outcome is reported through downLoadSucceed or downLoadFailed.
         */
        public abstract void downLoadFile(String name, String url);

        public abstract void getDetailsData();

        public abstract void getPersonalMsg();

        public abstract void uploadPic();

        public abstract void getContractPlans();

        public abstract void updatePlanStatus();

        public abstract void approvalCustom();

        public abstract void checkApprove();

        public abstract void getApprovalUserByBelongId();

        /**
         * The approval submission is reported back through submitSucceed with a RequestStatusBean.
         */
        public abstract void submit();

    }
}
