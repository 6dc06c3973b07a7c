/*
 * Declares the full machine-rent detail screen and its presenter. The View supplies the item,
 * project and approval-flow values plus a remark. Results come back through setDetails (the column
 * bean), setDetailsData (the detail bean), deleteResponse, the approval callbacks and
 * submitSucceed. Apart from downLoadFile, the presenter methods take no arguments and read the
 * View.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;

public interface MachineRentDetailsContract {
    interface View extends BaseView<Presenter> {

        /**
         * Ids here are int, unlike the String ids of the add contract. getApproveSubmitId is a
         * long and getListId a boxed Long, so it can be null.
         */
        int getItemId();

        long getApproveSubmitId();

        int getNodeId();

        int getBackId();

        int getProjecrId();

        String getRemark();

        int getStep();

        int getMaxStep();

        int getReimburseId();

        Long getListId();

        int getApprovalUserListId();

        int getApprovalNumber();

        String getData();

        int getDefinedId();

        int getAcceptNot();

        void setDetails(MachineRentColumnBean data);

        /**
         * setDetails and setDetailsData carry two different beans, MachineRentColumnBean and
         * MachineRentDetailsOneBean.
         */
        void setDetailsData(MachineRentDetailsOneBean data);

        void deleteResponse(BackData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void downLoadSucceed();

        void downLoadFailed();

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void submitSucceed(RequestStatusBean data);

        String getUserIds();

        //提交类型
        String getSubmitType();


    }

    /**
     * sendDeleteRequest takes no id here and relies on the View's getItemId, unlike the list
     * contract's version.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void getDetailsData();

        public abstract void sendDeleteRequest();

        public abstract void downLoadFile(String url, String pathName);

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void checkApprove();

        public abstract void getApproveSubmit();
    }
}
