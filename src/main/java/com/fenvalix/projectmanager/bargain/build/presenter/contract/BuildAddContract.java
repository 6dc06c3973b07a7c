/*
 * Defines the screen and presenter pair for adding or editing a build contract and moving it
 * through approval. The View exposes the form's field values, approval step values and file
 * references as getters, and takes outcomes through callbacks such as setDetailsData,
 * submitSucceed, AddResponse and EditResponse. The Presenter's operations all return void, and
 * only the edit, add and download calls take arguments, so the View callbacks are how this
 * contract delivers results.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface BuildAddContract {

    /**
     * Nested interfaces are implicitly public and static, and binding BaseView to the enclosing
     * Presenter ties an implementing screen to this contract's presenter type.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getData();

        int getStep();

        int getMaxStep();

        int getBackId();

        int getApprovalNumber();

        int getNodeId();

        String getUrls();

        /**
         * Returns a boxed Long, unlike the primitive ids around it, so an implementation may
         * return null, and a caller that unboxes it would then throw NullPointerException.
         */
        Long getListId();

        String getEngineeringName();

        String getConstructionsite();

        String getEngineeringContent();

        String getComment();

        String getProjectScope();

        String getStartTime();

        String getEndTime();

        String getTotalDay();

        String getContractMoney();

        String getContractamount();

        String getAchievequalityrating();

        String getSubcontractedservices();

        int getDefinedId();

        long getApproveSubmitId();

        String getUserIds();

        int getAcceptNot();

        int getApprovalUserListId();

        String getSubmitType();

        /**
         * The only getter that returns a collection; getUrls and getFileUrls each return a single
         * String.
         */
        List<String> getPath();

        String getPartyA();

        String getPartyB();

        String getSignSite();

        String getSignDate();

        String getContractor();

        String getEmployer();

        String getPartyaaddress();

        String getPartybaddress();

        String getEPCName();

        String getPartyapostalcode();

        String getPartybpostalcode();

        String getSubcontractscope();

        String getPartyaaccount();

        String getPartybaccount();

        String getPartyabank();

        String getPartybbank();

        String getPartyaphone();

        String getPartybphone();

        String getPartyacomplianceofficer();

        String getPartybcomplianceofficer();

        String getPartybauthority();

        String getPartyasignatory();

        String getPartybsignatory();

        String getPartybprofessionalandgrade();

        String getPartybnumber();

        String getPartybreviewtimeandvalidityperiod();

        /**
         * These ids are Strings rather than numbers, so the type does not rule out an empty or
         * non-numeric value.
         */
        String getPlanId();

        String getProjectId();

        String getSupplierId();

        String getPaymentterms();

        String getPaymentmethod();

        String getClearingamount();

        String getFileUrls();

        String getItemId();

        String getReimburseId();

        void dataSuccess(AddFeeApplyImageBean bean);

        void customBeanData(ApprovalCustomBean bean);

        void dataPersonalMsg(PersonalMsgBean bean);

        void setDetailsData(BuildDetailsBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void submitSucceed(RequestStatusBean bean);

        /**
         * An edit reports a BackData and an add reports a RequestSpecialBean, so the two results
         * arrive in different shapes.
         */
        void EditResponse(BackData bean);

        void AddResponse(RequestSpecialBean bean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);

        void contractPlansArrived(BargainPlanListBean bean);

        void downLoadSucceed();

        void downLoadFailed();
    }

    /**
     * A nested class in an interface is implicitly public and static, so subclasses need no
     * enclosing instance; every method is abstract.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        public abstract void uploadPic();

        public abstract void submit();

        public abstract void sendEditRequest(String data);

        public abstract void sendAddRequest(String data);

        public abstract void checkApprove();

        public abstract void getPersonalMsg();

        public abstract void selectProject();

        public abstract void approvalCustom();

        public abstract void getContractPlans();

        public abstract void updatePlanStatus();

        public abstract void getApprovalUserByBelongId();

        /**
         * Takes the file name and URL as arguments, whereas the attachment contracts read them
         * from their View's getFileName and getUrl.
         */
        public abstract void downLoadFile(String fileName,String url);
    }
}
