/*
 * Defines how a screen for creating an errand approval and its presenter talk to each other. The
 * View side supplies each form value through a getter and receives each result through a callback
 * that takes a bean. The Presenter side exposes only no-argument triggers, so any input a trigger
 * needs has to come from outside the call, such as these getters. showLoading and hideLoading let
 * a presenter bracket its work.
 */
package com.fenvalix.projectmanager.newoa.errand.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;

import java.util.List;

public interface AddErrandApproveContract {
    /**
     * BaseView is parameterised with this contract's Presenter, which ties a view to the matching
     * presenter type.
     */
    interface View extends BaseView<Presenter> {
        String getProposer();
        // 类型 ; 原审批单
        String getApproveTypeName();

        //出发地
        String getSetOut();
        //目的地
        String getDestination();
        //出差天数或时间
        String getData();
        //出差原因
        String getTripReasons();
        //出差事由
        String getReason();
        //其他费用
        String getOtherExpenses();
        //明细
        String getDetails();
        //备用金
        String getSubscription();
        //申员工姓名
        String getDuty();
        //申请人部门Id
        int getDepartId();
        //审批类型
        String getApproveMainId();

        String getTitle();
        //抄送人
        String getTitle_id();
        //备注
        String getRemark();

        int getType();

        //开始时间
        String getBeginDate();

        //结束时间
        String getEndDate();

        //拟审批人
        String getApproverId();

        //费用总计
        String getTotal();

        //返回节点Id（反馈节点）
        int getBackId();

        //定制Id(常规0、定制1)
        int getDefinedId();

        //附件
        List<String> getFeeFiles();

        //http链接地址
        String getTypeTwo();

        //是否接受电子节点、纸质 默认为1 电子
        public int getAcceptNot();

        //节点ID
        public int getNodeId();
        //节点累加ID
        public int getListId();
        //获取所属板块ID
        public int getBelongId();
        //获取审批人数
        public int getApprovalNumber();
        //审批人MAXStep
        public int getMaxStep();
        //审批人STep
        public int getStep();
        //审批人条件约束Id
        public String getReimburseId();

        String approveIds();

        String partInId();

        String status();

        void showLoading();

        void hideLoading();

        /**
         * Each of these callbacks returns void and takes a single result bean, so the view has to
         * both keep and display whatever it needs from that bean.
         */
        void setTitleData(NewOaTitleBean bean);

        void showSuccessMsg();

        void refersArrived(ReferNamesRes bean);

        void draftFilesSucceed();

        void customBeanData(ApprovalCustomBean bean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setSaveApproveSubmit(RequestStatusBean statusBean);

        void setApproveSaveDraft(ApproveSaveDraftBean bean);

        void setTypeBean(FeeTypeBean bean);

        void dataPersonalMsg(PersonalMsgBean bean);
    }

    /**
     * This is an abstract class rather than an interface so that it can extend BasePresenter.
     * Every method here returns void, so results come back through View callbacks rather than
     * through return values.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        /**
         * getDepartment is a trigger of this presenter only and does not appear in the edit
         * presenter.
         */
        public abstract void getDepartment();

        public abstract void getReferNames();

        public abstract void addApprovePictureFiles();

        public abstract void approvalCustom();

        public abstract void getApproveSaveDraft();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        public abstract void getPersonalMsg();
    }
}
