/*
 * Defines the view and presenter pair that UnderwayPresenter implements. Each void presenter
 * method sends one list request, and the view receives results through the Arrived callbacks and
 * reports the paging offset. UnderwayPresenter calls a callback only when both the response and
 * its body are non-null.
 */
package com.fenvalix.projectmanager.work.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;

public interface UnderwayContract {
    interface View extends BaseView<UnderwayContract.Presenter> {
        /**
         * UnderwayPresenter calls hideLoading after every result, error and completion, so one
         * successful request triggers it more than once.
         */
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(WorkReportListBean underwayWorkReportListBean);

        void tasksArrived(TaskProceedingBean taskProceedingBean);

        void feeApplyArrived(FeeApplyListBean feeApplyListBean);

        void reimbursementArrived(ReimbursementListRes reimbursementListRes);

        void approveArrived(ApproveListBean reimbursementListRes);

        /**
         * UnderwayPresenter stores this string under limitStart in every request, next to a fixed
         * limitEnd of 10.
         */
        String getStartLimit();

    }
    abstract class Presenter extends BasePresenter {

        public abstract void getWorkReportList();

        /**
         * UnderwayPresenter's implementation filters only by tenant and delivers through
         * tasksArrived.
         */
        public abstract void getTaskProceedingList();

        public abstract void getFeeApplyList();

        public abstract void getReimbursementList();

        public abstract void getApproveList();
    }
}
