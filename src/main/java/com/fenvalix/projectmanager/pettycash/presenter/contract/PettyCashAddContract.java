/*
 * Defines how the screen for creating a new petty-cash request and its presenter talk to each
 * other. The presenter fetches approval checks, personal data, departments, fee types, projects
 * and custom approval data, then saves a draft or commits. Compared with the edit contract, the
 * presenter has no getDetails or getApprovalUserByBelongId action, and the View has no setDetails,
 * getItemId or getBelongId. Results come back through setCheckApprove, setFeeType, customBeanData,
 * saveDraftSucceed and commitDraftSucceed.
 */
package com.fenvalix.projectmanager.pettycash.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface PettyCashAddContract {
    /**
     * saveDraftSucceed receives the server's RequestSpecialBean, while commitDraftSucceed takes
     * nothing. Those are the two endings of the write paths, draft and submit.
     */
    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);//查询项目信息
        String status();

        String getData();

        int getType();

        String getDetails();

        void setCheckApprove(CheckFeeApproveBean bean);

        int getMaxStep();

        int getStep();

        void dataPersonalMsg(PersonalMsgBean data);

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

        void setFeeType(FeeTypeBean bean);
        void saveDraftSucceed(RequestSpecialBean bean);
        void commitDraftSucceed();
        String getCause();
        String getSubscription();
        int getDefinedId();

        void customBeanData(ApprovalCustomBean bean);
    }
    /**
     * Each action is an argument-free abstract method, so any input it sends must be read from
     * somewhere else, such as this View's getters.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void requestDepartmentData();

        public abstract void commit();
        public abstract void saveDraft();

        public abstract void getFeeType();

        public abstract void getPro();
        public abstract void approvalCustom();
    }

}
