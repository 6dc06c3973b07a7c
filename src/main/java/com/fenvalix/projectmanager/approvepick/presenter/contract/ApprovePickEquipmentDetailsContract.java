/*
 * Declares the View and Presenter for an approval detail screen whose form adds a completion time,
 * a closing meter reading, expected fuel use and a unit price. The View hands approval inputs to
 * the presenter through getters and takes results through setters such as
 * setApprovePickEquipmentDetailsData and dataPersonalMsg. The seven Presenter actions are all void
 * and argument-free, so their inputs have to come from the View or presenter state rather than
 * from callers.
 */
package com.fenvalix.projectmanager.approvepick.presenter.contract;

import com.fenvalix.projectmanager.approvepick.bean.ApprovePickEquipmentDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

/**
 * 审批
 */

public interface ApprovePickEquipmentDetailsContract {


    interface View extends BaseView<Presenter> {

        int getType();//租赁申请还是付款申请  0  租赁   1 付款

        int getAcceptNot();//0 否   1是

        String getAgreeOrNot();//同意/不同意

        String getApproveRemark();//审批意见

        int getMaxStep();//最大阶段

        int getBackId();//返回的Id

        int getListId();//返回的ListId

        int getDefinedId();//返回的DefinedId

        int getNodeId();//返回的NodeId

        int getBelongId();//初审人的belongId

        int getApprovalUserId();//初审人的ApprovalUserId

        String getPeopleIds();//初审人的Ids

        String approveIds();

        int getApprovalNumber(); // 审批的数量

        String getData();

        String getProjectId();

        String getItemId();

        int getBuildDepartId();

        /**
         * This flag is an int rather than a boolean, and the contract lists no values for it.
         * Callers must agree elsewhere on what each number means.
         */
        int getIsShowApproval();

        String getCommitContent(); // 提交的数据

        void commitDraftSucceed();

        void customBeanData(ApprovalCustomBean bean);

        int getStep(); // 当前的阶段数

        void setCheckApprove(CheckFeeApproveBean approveBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void setApprovePickEquipmentDetailsData(ApprovePickEquipmentDetailsBean approvePickEquipmentDetailsBean);

        void editSuccess(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getComplete(); // 完工时间

        String getEndpilenum(); // 完工电量底码

        String getOilwear(); // 预计油耗

        /**
         * This is the only numeric field on this form. The completion time, meter reading and fuel
         * use getters above all return Strings.
         */
        double getUnitprice(); // 单价

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getApprovalUserByBelongId();

        public abstract void getApprovePickEquipmentDetailsData();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void commit();

        public abstract void editData();

        /**
         * The only View method that accepts a PersonalMsgBean is dataPersonalMsg.
         */
        public abstract void getPersonalMsg();
    }

}
