/*
 * Contract for the reimbursement detail screen, where an existing claim is loaded and then
 * submitted with a decision, deleted or revoked. All seven Presenter methods take no arguments and
 * read their input from View getters such as getDetailId, getSubmitType and getUserIds. Outcomes
 * return through callbacks such as reimbursementDetailArrived, deleteSuccess, revokeSuccess and
 * submitSucceed.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;

public interface ReimbursementDetailContruct {
    interface View extends BaseView<Presenter> {
        String getData();//存储的approveId

        //审批人类型
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        //审批id和人员id
        int getNodeId();

        int getApprovalUserListId();

        //下一步审批人选择返回
        void customBeanData(ApprovalCustomBean bean);

        int getApprovalNumber();

        int getDefinedId();

        //阔选人界面请求数据
        void setFeeExamers(CheckFeeApproveBean bean);

        //成功
        void showSuccessMsg();//提交

        //详情页transferId
        String getDetailId();

        void deleteSuccess();

        void reimbursementDetailArrived(ReimbursementNewDetailsBean bean);

        //下一个选人参数
        String getReimburseId(); //报销申请id

        /**
         * This is a boxed Long, so unlike the primitive getters it can be null.
         */
        Long getListId();//给哪个审批人提交

        int getStep();

        int getAcceptNot();

        String getUserIds();//下一步审批人id列表，以英文逗号连接

        int getMaxStep();

        String getSubmitType();//提交类型，审批同意、不同意、转办

        String getAdvice();//审批意见

        String getRemark();//备注

        int getBackId();//是否退回提议人

        long getSubmitId();

        //详情接口id
        int getClickedItemId();

        void hideLoading();

        void showLoading();

        void revokeSuccess();

        void submitSucceed(RequestStatusBean bean);
    }

    /**
     * Unlike ReimbursementContruct.Presenter, this one has no upload, draft or edit requests. It
     * offers only detail, approver, delete, submit and revoke calls.
     */
    abstract class Presenter extends BasePresenter {
        //下一个选人界面请求数据
        public abstract void approvalCustom();

        //阔选人界面请求数据
        public abstract void getExamers();

        public abstract void getApprovalUserByBelongId();

        public abstract void getReimbursementDetail();

        public abstract void delete();

        public abstract void submit();

        public abstract void revoke();
    }
}
