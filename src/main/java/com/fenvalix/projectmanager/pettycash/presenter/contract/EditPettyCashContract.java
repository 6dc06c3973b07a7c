/*
 * Defines how the petty-cash edit screen and its presenter talk to each other. The presenter's
 * actions load an existing record, check approval, fetch personal, department, fee-type, project
 * and approver data, and then save a draft or submit. The View works in both directions: its
 * getters hand the presenter form values, and its bean-taking void methods receive the results.
 * Every presenter action takes no arguments, so the data it sends has to come from elsewhere, such
 * as the View's getters. The form therefore needs to hold its values before commit or saveDraft is
 * called.
 */
package com.fenvalix.projectmanager.pettycash.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface EditPettyCashContract {
    /**
     * Getters such as getTotal, getRemark, getProjectId and getBelongId supply request fields.
     * Methods like setDetails, setFeeType and customBeanData are where server results arrive.
     */
    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        String status();

        String getData();

        int getType();

        void setDetails(PettyCashDetailsBean bean);

        String getDetails();

        void setCheckApprove(CheckFeeApproveBean bean);

        int getMaxStep();

        int getStep();

        void dataPersonalMsg(PersonalMsgBean data);

        int getApprovalUserListId();

        String approveIds();

        String getTime();
        String getTotal();
        String getRemark();

        String getReimburseId();

        int getAcceptNot();

        int getNodeId();

        int getApplicantId();

        int getDepartId();

        int getBackId();

        int getListId();

        int getProjectId();

        int getApprovalNumber();

        void initDepartmentData(DepartmentDataBean data);
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);//查询项目信息
        void setFeeType(FeeTypeBean bean);

        void saveDraftSucceed(RequestSpecialBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void commitDraftSucceed();
        String getCause();
        String getSubscription();
        int getDefinedId();
        int getItemId();
        String getBelongId();

        void customBeanData(ApprovalCustomBean bean);
    }
    /**
     * This is an abstract class rather than an interface so that implementations extend
     * BasePresenter. The set of actions is the fullest of the petty-cash contracts, adding both
     * record loading and approver lookup by belong id.
     */
    abstract class Presenter extends BasePresenter{

        public abstract void getDetails();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void requestDepartmentData();

        public abstract void commit();

        public abstract void saveDraft();

        public abstract void getFeeType();

        public abstract void getPro();
        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();
    }

}
