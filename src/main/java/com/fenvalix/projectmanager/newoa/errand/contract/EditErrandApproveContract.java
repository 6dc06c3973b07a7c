/*
 * Defines the contract between a screen for editing an existing errand approval and its presenter.
 * It keeps the same split as the add contract: the View supplies form values through getters and
 * receives results through callbacks, and the Presenter exposes no-argument triggers. On top of
 * that it adds a parent id and an approval-user list id, a callback that takes approval details,
 * and a file url and name pair. The file pair comes with separate success and failure callbacks
 * for downloading.
 */
package com.fenvalix.projectmanager.newoa.errand.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;

import java.util.List;

public interface EditErrandApproveContract {
    /**
     * Repeats most getters of the add view but is a separate interface, so a change to the shared
     * form fields has to be made in both places.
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

        //审批人
        String partInId();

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


        /**
         * getParentId and getApprovalUserListId are getters that the add view does not declare.
         */
        String getParentId();
        //ApprovalUserListId
        int getApprovalUserListId();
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

//        审批Id
        public String approveIds();

//        审批状态
        public String status();

        void showLoading();

        void hideLoading();

        void setTitleData(NewOaTitleBean bean);

        void showSuccessMsg();

        void refersArrived(ReferNamesRes bean);

        void draftFilesSucceed();

        void customBeanData(ApprovalCustomBean bean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setSaveApproveSubmit(RequestStatusBean statusBean);

        void setApproveSaveDraft(ApproveSaveDraftBean bean);

        /**
         * Downloading is the only operation here with a declared failure callback. A view that
         * shows loading for a download has to end it in both downLoadSucceed and downLoadFailed.
         */
        void downLoadSucceed();

        void downLoadFailed();

        /**
         * getFileFormUrl and getFileFormName are read together, as the location and the name of
         * the file that downLoadFile handles.
         */
        String getFileFormUrl();

        String getFileFormName();

        void dataPersonalMsg(PersonalMsgBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        /**
         * Takes an ApproveDetailsBean, a type that none of the add view's callbacks receive.
         */
        void setApproveDetails(ApproveDetailsBean bean);
    }

    /**
     * Follows the same pattern as the add presenter, with abstract no-argument triggers on top of
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getReferNames();

        public abstract void addApprovePictureFiles();

        public abstract void approvalCustom();

        public abstract void getApproveSaveDraft();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        /**
         * getApprovalUserByBelongId, downLoadFile and getApproveDetails are the triggers this
         * presenter adds compared with the add presenter, and getDepartment is left out.
         */
        public abstract void getApprovalUserByBelongId();

        public abstract void downLoadFile();

        public abstract void getPersonalMsg();

        public abstract void getApproveDetails();
    }
}
