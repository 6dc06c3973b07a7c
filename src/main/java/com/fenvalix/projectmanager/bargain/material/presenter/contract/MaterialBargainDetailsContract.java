/*
 * Couples the material bargain details screen's View with its Presenter. It covers approval
 * submission, deletion, detail loading, approval status, custom and same-level approval flows, and
 * file downloads. The View supplies approval-step values such as max step, node id, step, list id
 * and remark as getters, and receives results through setters and callbacks. Every Presenter
 * action except downLoadFile takes no arguments.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;

public interface MaterialBargainDetailsContract {
    interface View extends BaseView<Presenter> {
        String getData();

        String getSubmitType();

        String getUserIds();

        int getProjecrId();

        /**
         * These ids are ints, whereas the add contract returns item and project ids as Strings, so
         * values passed between those screens need converting.
         */
        int getItemId();

        int getMaxStep();

        int getNodeId();

        int getStep();

        /**
         * Boxed Long here too, so null is possible, and auto-unboxing a null value throws.
         */
        Long getListId();

        long getApproveSubmitId();

        int getApprovalNumber();

        int getAcceptNot();

        int getBackId();

        int getDefinedId();

        int getApprovalUserListId();

        int getReimburseId();

        String getRemark();


        //获取自定义审批流数据
        void customBeanData(ApprovalCustomBean bean);

        //获取审批人员
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void submitSucceed(RequestStatusBean bean);

        void showLoading();

        void hideLoading();

        void setCheckApprove(CheckFeeApproveBean feeApproveBean);

        void showSuccessMsg();

        void showErrorMsg();

        void deleteResponse(BackData backData);

        /**
         * The two detail setters take different beans: setDetails takes a
         * MaterialBargainColumnBean and setDetailsData takes a MaterialBargainDetailsOneBean, the
         * same types the DetailsTwo and DetailsOne contracts deliver.
         */
        void setDetails(MaterialBargainColumnBean materialBargainColumnBean);

        void setDetailsData(MaterialBargainDetailsOneBean bean);

        /**
         * These download callbacks carry no payload, so the View learns only whether the download
         * succeeded or failed.
         */
        void downLoadSucceed();
        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveSubmit();

        /**
         * Takes no argument, unlike the position-based delete in MaterialBargainContract, so the
         * record to delete comes from the View's id getters.
         */
        public abstract void sendDeleteRequest();

        public abstract void getDetails();
        //审核状态的获取
        public abstract void checkApprove();
        //编辑时候的详情
        public abstract void getDetailsData();
        //自定义审批流程
        public abstract void approvalCustom();

        //同级审批流程
        public abstract void getApprovalUserByBelongId();

        //下载
        public abstract void downLoadFile(String flag, String url);
    }
}
