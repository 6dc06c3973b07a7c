/*
 * Defines the View and Presenter pair for acting on a submitted request, including deleting or
 * revoking it. The View supplies form values, among them two interview fields absent from the
 * create and edit contracts. It receives loaded details, approver lookups, check results and
 * submit results, plus callbacks for delete, revoke and attachment download. Presenter actions
 * take no arguments, so each reads what it needs from the View's getters.
 */
package com.fenvalix.projectmanager.newoa.resign.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

/**
 * Only groups the nested View and Presenter.
 */
public interface ResignAgreeOrDisAgreeContract {
    /**
     * view接口
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();


        /*-------获取参数----------*/
        //请假类型
        String getData();
        //请假理由
        String getReason();
        //请假开始时间
        String getBeginDate();
        //请假结束时间
        String getEndDate();
        //请假时间
        String getTotal();
        //请假单据Id
        String getReimburseId();
        //流程中Id
        int getBelongId();
        //部门Id
        int getDepartId();


        //离职类型
        String getSubscription();

        //面试结果
        String getInterview();

        /**
         * Only this contract declares interview getters; the create and edit contracts have none.
         */
        String getInterviewResult();

        //备注
        String getRemark();

        //type==0  规定审批人  type==1 自由选择审批人(可多选)
        int getType();
        //展示的流程图集合大小
        int getApprovalNumber();
        //私密度
        int getAcceptNot();
        //流程图的类型
        String status();
        //审批人id
        String getApproverId();
        //流程的id
        String getApproveMainId();
        //节点Id
        int getNodeId();


        int getStep();
        int getMaxStep();


        /*---申请人id、流程类型名称-----------*/

        String getProposer();

        String getApproveTypeName();



        //附件文件
        List<String> getFeeFiles();

        //个人离职单流程完整数据
        String getDetails();

        //流程图id
        String approveIds();

        //组织部门id
        public int getListId();
        //自定义流程的id
        public int getDefinedId();
        //流程类型id
        public int getBackId();


        /**
         * This contract declares no draft-save or file-upload callbacks, and its Presenter offers
         * no draft actions.
         */
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void setCheckApprove(CheckFeeApproveBean feeApproveBean);
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void setApproveDetails(ApproveDetailsBean detailsBean);

        //自定义流程
        void customBeanData(ApprovalCustomBean customBean);
        /**
         * deleteSuccess and revokeSuccess carry no result bean, so the View learns only that the
         * action completed.
         */
        void deleteSuccess();
        void revokeSuccess();
        /**
         * The download address and name come from the View, and the outcome is reported by the two
         * callbacks below instead of a return value.
         */
        String getFileFormUrl();
        //下载文件名
        String getFileFormName();
        void downLoadFailed();//下载失败
        void downLoadSucceed();//下载成功
        int getApprovalUserListId();//流程图类型权限
    }

    /**
     * presenter接口
     */
    abstract class Presenter extends BasePresenter {

        //获取流程的完整数据
        public abstract void getApproveDetails();
        //下载文件
        public abstract void downLoadFile();

        //判断是否需要审批
        public abstract void checkFeeApprove();
        //审批通过，获取多选中的当前审批人
        public abstract void getApprovalUserByBelongId();
        //提交保存
        public abstract void getApproveSubmit();
        //获取自定义流程
        public abstract void approvalCustom();
        /**
         * delete and revoke each share a name with a success callback on the View.
         */
        public abstract void delete();
        /**
         * A concrete presenter must implement all eight abstract actions declared here.
         */
        public abstract void revoke();
    }
}
