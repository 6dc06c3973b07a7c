/*
 * Declares the contract between the add-contract screen for other-type bargains and its presenter.
 * The View extends BaseView typed with this contract's Presenter, so each view that implements it
 * is tied to this presenter class. The View's String, int and long getters expose form and
 * approval values, and its void methods take the response beans. The Presenter holds no state and
 * declares only abstract methods, most with no arguments, which leaves the View's getters as the
 * declared source of form values.
 */
package com.fenvalix.projectmanager.bargain.other.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.util.List;

public interface OtherBargainAddContract {
    /**
     * Getters here return raw field values, mostly as String, so parsing and empty-input checks
     * fall to whoever implements or reads them.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 显示请求错误
         */
        void showErrorMsg();

        /**
         * 显示请求正确
         */
        void showSuccessMsg();

        /**
         * Returns the item id as a String here, while the details contract returns it as an int;
         * an implementation shared by both screens would have to convert between the two.
         */
        String getItemId();

        /**
         * 显示项目名称
         *
         * @param bean
         */
        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean);

        /**
         * 显示合同信息
         *
         * @param bean
         */
        void setContractMsg(ContractMsgBean bean);

        /**
         * The amount travels as a String, so an empty or non-numeric entry reaches the caller
         * unchanged unless the view checks it first.
         */
        String getContractamount();

        String getPartyA();

        String getPartyB();

        String getSupplierId();

        String getdimDepart();

        String getProjectId();

        String getPlanId();

        String getSignDate();

        String getSignSite();

        /**
         * Several getters, such as this one, deliveryplace and qualitystandard, have no get
         * prefix; they are still ordinary value getters of the View and must stay named as they
         * are for implementers to compile.
         */
        String paymentterms();

        String getPaymentmethod();

        String getInvoice();

        /**
         * Party A block: compliance officer, signatory, address, postal code, phone, bank and
         * account, mirrored for party B and party C below.
         */
        String getPartyasignatory();

        String getPartyaaddress();

        String getPartyapostalcode();

        String getPartyaphone();

        String getPartyabank();

        String getPartyaaccount();

        String getPartybsignatory();

        String getPartybaddress();

        String getPartybpostalcode();

        String getPartybphone();

        String getPartybbank();

        String getPartybaccount();

        String getPartyacomplianceofficer();

        String getPartybcomplianceofficer();

        String getReimburseId();

        /**
         * Boxed Long, so it can return null, unlike the primitive long of getApproveSubmitId;
         * unboxing a null here throws NullPointerException.
         */
        Long getListId();

        int getDefinedId();

        String deliverydate();


        String qualitystandard();

        /**
         * 审批
         */
        String getData();

        int getStep();

        String receivingunit();

        String paymentMethod();

        String getName();

        String getPartyccomplianceofficer();

        String getPartycsignatory();

        String getPartycaddress();

        String getPartycpostalcode();

        String getPartycphone();

        String getPartycbank();

        String getPartycaccount();

        String deliveryplace();

        //编制人的信息
        void dataPersonalMsg(PersonalMsgBean bean);

        /**
         * Add and edit results arrive as different bean types, QualityAddSuccessBean and
         * SimpleRes, matching the sendAddRequest and sendEditRequest entry points on the
         * Presenter.
         */
        void AddResponse(QualityAddSuccessBean backData);

        void EditResponse(SimpleRes backData);

        void dataSuccess(FeedBackRes res);

        void submitSucceed(RequestStatusBean data);

        String getComment();

        void customBeanData(ApprovalCustomBean backData);

        int getApprovalNumber();

        long getApproveSubmitId();

        void setCheckApprove(CheckFeeApproveBean data);

        String getUserIds();

        String getUrls();

        int getNodeId();

        int getApprovalUserListId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        String getSubmitType();

        int getBackId();

        int getAcceptNot();

        int getMaxStep();

        int getOtherContractType();

        List<String> getPath();

        String getFileUrls();

        void setType(BargainTypeBean data);

        void setDetailsData(MaterialBargainDetailsOneBean data);

        //合同计划数据
        void contractPlansArrived(BargainPlanListBean res);

        //合同下载
        void downLoadSucceed();

        //合同下载
        void downLoadFailed();
    }

    /**
     * Abstract class rather than interface so it can extend BasePresenter; every method declared
     * here is abstract.
     */
    abstract class Presenter extends BasePresenter {
        //查询编制人相关信息
        public abstract void getPersonalMsg();


        //查询所有项目名称
        public abstract void selectProject();

        //选择合同计划
        public abstract void getContractPlans();

        //修改合同计划
        public abstract void updatePlanStatus();

        //选择专业
        public abstract void getType();

        //查询合同信息
        public abstract void getContractMsg();

        //新增提交
        public abstract void submit();

        //审批提交新增
        public abstract void sendAddRequest(String Url);

        //申报界面数据请求
        public abstract void getDetailsData();

        //审批完成查看/新增完成查看
        public abstract void checkApprove();

        //审批节点添加
        public abstract void approvalCustom();
        //获得审批人信息
        public abstract void getApprovalUserByBelongId();

        public abstract void uploadPic();

        /**
         * Both the file URLs and the name are passed in; results come back only through the View's
         * downLoadSucceed or downLoadFailed.
         */
        public abstract void downLoadFile(String urls, String name);

        public abstract void sendEditRequest(String url);
    }
}
