/*
 * Declares the two sides of the add/edit form for a rental contract. The presenter reads the whole
 * form through the View's getters. These cover the contract fields, the details of parties A, B
 * and C, attachment URLs and paths, and the approval-flow state (step, max step, node, back id,
 * defined id, list ids, submit type, user ids). Results come back through callbacks such as
 * AddResponse, EditResponse, projectList, contractPlansArrived, setDetailsData and submitSucceed.
 * Add and edit take a prepared sendData string; every other presenter method except downLoadFile
 * takes no arguments and reads what it needs from the View.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface MachineRentAddContract {
    /**
     * Ids, amounts and dates on this form are typed String (getProjectId, getSupplierId,
     * getContractamount, getSignDate). The approval-flow values are int or long.
     */
    interface View extends BaseView<Presenter> {
        int getAcceptNot();

        //获取审批流ID
        long getApproveSubmitId();

        int getNodeId();

        int getBackId();

        //租赁设备id
        String getItemId();

        //流程节点
        int getStep();

        //最大节点
        int getMaxStep();

        //--------------add,edit--------------------
        //租赁设备租赁合同名称
        String getName();

        //项目id
        String getProjectId();

        //甲方
        String getPartyA();

        //乙方
        String getPartyB();

        //供应商id
        String getSupplierId();

        //出租设备清单
        String getMaterialList();

        //付款方式
        String getPaymentMethod();

        //结算条件
        String getPaymentTerms();

        //交货时间
        String getDeliveryTime();

        String getDeliveryCode();

        //接货单位
        String getReceivingUnit();

        //生产厂家
        String getManufacturer();

        //合同金额
        String getContractamount();

        //发票类别
        String getInvoice();

        //所有权
        String getOwnership();

        /**
         * getData returns a single String with no further structure shown here.
         */
        String getData();

        //合同文本
        String getUrls();

        //合同附件
        String getFileUrls();

        //合同签署地点
        String getSignSite();

        //合同签署日期
        String getSignDate();

        //办理设备进场日期
        String getEntryDate();

        //合同分包范围
        String getSubcontractscope();

        String getPlanId();

        String getReimburseId();

        //甲方签字人
        String getPartyasignatory();

        //甲方电话
        String getPartyaphone();

        //甲方开户银行
        String getPartyabank();

        //甲方账号
        String getPartyaaccount();

        //甲方联系人
        String getPartyacomplianceofficer();

        //甲方地址
        String getPartyaaddress();

        //甲方邮编
        String getPartyapostalcode();

        //乙方签字人
        String getPartybsignatory();

        //乙方电话
        String getPartybphone();

        //乙方开户银行
        String getPartybbank();

        //乙方账号
        String getPartybaccount();

        //乙方联系人
        String getPartybcomplianceofficer();


        //乙方地址
        String getPartybaddress();

        //乙方邮编
        String getPartybpostalcode();

        //丙方签字人
        String getPartycsignatory();

        //丙方电话
        String getPartycphone();

        //丙方开户银行
        String getPartycbank();

        //丙方账号
        String getPartycaccount();

        //丙方联系人
        String getPartyccomplianceofficer();

        //丙方地址
        String getPartycaddress();

        //丙方邮编
        String getPartycpostalcode();

        /**
         * getPath is the only getter that returns a list. Contract text and attachments come back
         * as single strings through getUrls and getFileUrls.
         */
        List<String> getPath();

        int getDefinedId();

        /**
         * getListId returns a boxed Long, so unlike the int and long ids around it, it can be
         * null.
         */
        Long getListId();

        int getApprovalUserListId();

        int getApprovalNumber();

        //---------------------end-------------------------
        String getComment();

        /**
         * Receives the ApprovalCustomBean, the type MachineRentDetailsContract's customBeanData
         * also takes.
         */
        void customBeanData(ApprovalCustomBean data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        /**
         * AddResponse and EditResponse both receive a QualityAddSuccessBean, so add and edit
         * results share one type.
         */
        void AddResponse(QualityAddSuccessBean data);

        void EditResponse(QualityAddSuccessBean data);

        void dataSuccess(FeedBackRes feedBackRes);

        void downLoadSucceed();

        void downLoadFailed();

        /**
         * Gets the project entries nested in SelectProjectNameData, the same element type
         * MachineRentContract's initProjectList takes.
         */
        void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);

        void contractPlansArrived(BargainPlanListBean data);

        /**
         * Takes MachineRentDetailsOneBean, the same type the two details contracts use for
         * setDetailsData.
         */
        void setDetailsData(MachineRentDetailsOneBean data);

        void setContractMsg(ContractMsgBean data);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        void submitSucceed(RequestStatusBean data);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        //提交类型
        String getSubmitType();

        String getUserIds();
    }

    /**
     * The only parameters are the sendData strings for add and edit and the url and path name for
     * downLoadFile. All other inputs come from the View.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void approvalCustom();

        public abstract void sendAddRequest(String sendData);

        public abstract void uploadPic();

        public abstract void submit();

        public abstract void sendEditRequest(String sendData);

        /**
         * The target is given by url and pathName, and the outcome is reported through
         * downLoadSucceed or downLoadFailed.
         */
        public abstract void downLoadFile(String url, String pathName);

        public abstract void selectProject();

        public abstract void getContractPlans();

        public abstract void getDetailsData();

        public abstract void getContractMsg();

        public abstract void getApprovalUserByBelongId();

        public abstract void checkApprove();

        public abstract void getPersonalMsg();

        public abstract void updatePlanStatus();
    }
}
