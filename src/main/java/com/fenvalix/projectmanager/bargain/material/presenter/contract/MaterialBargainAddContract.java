/*
 * Defines the View and Presenter pair for the material bargain add and edit screen. The View
 * supplies the contract form fields and the approval-flow values as getters. The form fields
 * include signing date and site, the three parties' contact and bank details, amount, payment,
 * delivery, invoice, attachments and the material list. The View then receives the results: the
 * add or edit reply, details for editing, approval status, custom flow data, approvers, projects,
 * the linked contract, the handler and receiving plans. Only sendAddRequest, downLoadFile and
 * sendEditRequest receive input as arguments; every other Presenter action takes none.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.util.List;

import org.json.JSONException;

public interface MaterialBargainAddContract {
    interface View extends BaseView<Presenter> {
        //审批
        int getBackId();

        /**
         * Typed as String here but as int in MaterialBargainDetailsContract, so the same id
         * changes type between the two screens.
         */
        String getReimburseId();

        List<String> getPath();

        String getData();

        String getUserIds();

        int getMaxStep();

        int getNodeId();

        int getStep();

        /**
         * Boxed Long, so an implementation may return null, and auto-unboxing that null into a
         * long throws NullPointerException.
         */
        Long getListId();

        int getApprovalNumber();

        int getAcceptNot();

        String getSubmitType();

        int getApprovalUserListId();

        //自定义审批流
        int getDefinedId();

        String getItemId();


        //编辑
        long getApproveSubmitId();

        //发送审核请求刷新视图
        void submitSucceed(RequestStatusBean bean);

        //获取自定义审批流数据
        void customBeanData(ApprovalCustomBean bean);

        //获取审批人员
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void setDetailsData(MaterialBargainDetailsOneBean bean);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getName();

        String getProjectId();

        /**
         * Takes the nested ProjectInfoModelsBean list out of SelectProjectNameData rather than the
         * whole response; MaterialBargainContract.initProjectList takes the same element type.
         */
        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectList);


        //关联合同封装
        void setContractMsg(ContractMsgBean bean);

        //经办人封装
        void dataPersonalMsg(PersonalMsgBean bean);

        void dataSuccess(FeedBackRes bean);


        //合同网络请求
        void AddResponse(QualityAddSuccessBean bean);

        /**
         * The add and edit replies differ in type: creating yields a QualityAddSuccessBean, while
         * editing yields only a SimpleRes.
         */
        void EditResponse(SimpleRes bean);

        String getPlanId();

        //收货计划
        void contractPlansArrived(BargainPlanListBean bean);

        /**
         * Every form getter from here on returns a String, including getContractamount, so this
         * interface types and parses none of these values.
         */
        String getSignDate();

        String getSignSite();

        String getPartyA();

        String getPartyaaddress();

        String getPartyapostalcode();

        String getPartyasignatory();

        String getPartyaphone();

        String getPartyabank();

        String getPartyaaccount();

        String getPartyacomplianceofficer();

        String getPartyB();

        String getPartybsignatory();

        String getPartybaddress();

        String getPartybpostalcode();

        String getPartybphone();

        String getPartybbank();

        String getPartybaccount();

        String getPartybcomplianceofficer();


        String getPartycaddress();

        String getPartycbank();

        String getPartycaccount();

        String getPartycpostalcode();

        String getPartycphone();

        String getPartycsignatory();

        String getPartyccomplianceofficer();


        String getUrls();

        String getSupplierId();

        String getContractamount();

        String qualitystandard();

        String receivingunit();

        String paymentterms();

        String paymentMethod();

        String getPaymentmethod();

        String deliverydate();

        String deliveryplace();

        String getInvoice();

        String getFileUrls();

        /**
         * This is the only getter that declares the checked org.json JSONException, so any caller
         * reading the material list must catch or rethrow it.
         */
        String getMaterialList() throws JSONException;

        String getComment();

        String getdimDepart();

        void downLoadSucceed();
        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * The payload is passed in directly as a String argument instead of being taken from View
         * getters like the no-argument actions.
         */
        public abstract void sendAddRequest(String data);

        public abstract void selectProject();

        //审核状态的获取
        public abstract void checkApprove();
        //编辑时候的详情
        public abstract void getDetailsData();

        public abstract void submit();

        //自定义审批流程
        public abstract void approvalCustom();

        //同级审批流程
        public abstract void getApprovalUserByBelongId();

        //关联合同的网络请求
        public abstract void getContractMsg();
        //经办人的网络请求
        public abstract void getPersonalMsg();

        public abstract void getContractPlans();

        /**
         * Both flag and url are plain Strings; this interface does not define which flag values
         * are accepted.
         */
        public abstract void downLoadFile(String flag, String url);


        /**
         * Like sendAddRequest, this takes one String, named path here.
         */
        public abstract void sendEditRequest(String path);

        public abstract void uploadPic();
        public abstract void updatePlanStatus();

    }
}
