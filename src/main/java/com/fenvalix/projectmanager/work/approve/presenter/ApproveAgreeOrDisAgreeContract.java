/*
 * Declares the view/presenter pair for the approval agree-or-disagree screen. The View is both the
 * source of request inputs, through its getters, and the target of results, through its setters
 * and loading calls. The Presenter declares five void operations, so every outcome has to come
 * back through those View callbacks. Implementations run a request and push the response to the
 * matching setter, for example getApproveDetails into setApproveDetails and checkFeeApprove into
 * setCheckApprove.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface ApproveAgreeOrDisAgreeContract {

    /**
     * Bound to this contract's Presenter through BaseView, so a screen implementing it can only be
     * driven by that presenter type.
     */
    interface View extends BaseView<Presenter> {
        /**
         * //查询详情
         * 查询id
         *
         * @return
         */
        String getApproveMainId();


        /**
         * In ApproveAgreeOrDisAgreePresenter this is called from onNext and again from onCompleted
         * of the same request. It therefore has to cope with being called when the indicator is
         * already hidden.
         */
        void hideLoading();

        void showLoading();


        /**
         * //查询详情
         *
         * @param approveDetailsBean
         */
        void setApproveDetails(ApproveDetailsBean approveDetailsBean);


        /**
         * Sent as belongId with both the approval submission and the fee check.
         */
        int getBelongId();


        /**
         * The same string goes out under three keys in ApproveAgreeOrDisAgreePresenter:
         * reimburseId on submit, id on the fee check, and belongId on the approver lookup.
         */
        String getReimburseId();

        /**
         * //保存详情
         * 添加附件
         */
        void showSuccessMsg();

        /**
         * //保存详情
         * 提交返回数据
         *
         * @param requestStatusBean
         */
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        /**
         * 备份id
         *
         * @return
         */
        int getBackId();

        /**
         * 工作Id
         *
         * @return
         */
        int getListId();


        /**
         * 节点ID
         *
         * @return
         */
        int getNodeId();

        /**
         * 业务类型
         *
         * @return
         */
        int getType();

        /**
         * 步骤
         *
         * @return
         */
        int getStep();

        /**
         * 最大步骤
         *
         * @return
         */
        int getMaxStep();

        /**
         * 审批人id
         *
         * @return
         */
        String approveIds();

        /**
         * 是否接收
         *
         * @return
         */
        int getAcceptNot();

        /**
         * 审批人数
         *
         * @return
         */
        int getApprovalNumber();

        /**
         * 意见与备注
         *
         * @return
         */
        String getRemark();

        /**
         * Receives the fee check result only when its status code is "1". Other codes go to
         * onFailed instead.
         */
        void setCheckApprove(CheckFeeApproveBean checkFeeBean);

        //        内部费用id
        int getDefinedId();


        //        查询详情
        String getApproveTypeName();

        String getApproverId();

        String getSubscription();

        //审批定制接口
        String getData();

        //申请人
        String getProposer();

        //事由
        String getReason();

        //预计开支
        String getTotal();

        //详细
        String getDetails();

        //        内部费用请款附件
        List<String> getFeeFiles();

        //报名时间
        String getBeginDate();

        //结束时间
        String getEndDate();

        /**
         * 部门ID
         *
         * @return
         */
        int getDepartId();

        /**
         * Gets the approver lookup response with no status-code check, so the bean may carry a
         * non-success code.
         */
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        /**
         * Sent as listId to the custom approval request. It is distinct from getListId, which is
         * sent with the submission.
         */
        int getApprovalUserListId();

        /**
         * Receives the custom approval response unfiltered, whatever its status.
         */
        void customBeanData(ApprovalCustomBean approvalCustomBean);

        /**
         *判断用户审批状态
         *
         * @return
         */
        String status();

    }

    /**
     * Every operation is abstract and returns void, so results can only reach the screen through
     * the View.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 获取审批详情
         */
        public abstract void getApproveDetails();

        /**
         * 保存提交处理信息
         */
        public abstract void getApproveSubmit();

        /**
         * 查询费用审批详情和状态
         */
        public abstract void checkFeeApprove();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();
    }
}
