/*
 * Pairs a view interface with an abstract presenter for five kinds of list. The presenter's
 * request methods return void, so each result must come back through the view's matching Arrived
 * callback. The view supplies the paging offset through getStartLimit.
 */
package com.fenvalix.projectmanager.work.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;

public interface AllSubmitContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Each Arrived callback receives one complete response bean for a single request.
         */
        void dataArrived(WorkReportListBean workReportListBean);

        void tasksArrived(TaskProceedingBean taskProceedingBean);

        void feeApplyArrived(FeeApplyListBean feeApplyListBean);

        void reimbursementArrived(ReimbursementListRes reimbursementListRes);

        void approveArrived(ApproveListBean reimbursementListRes);

        /**
         * The offset is returned as a String, not a number.
         */
        String getStartLimit();

    }
    abstract class Presenter extends BasePresenter {

        public abstract void getWorkReportList();

        /**
         * This contract names the task request getAllTasks; the sibling contracts use
         * getTaskReportList and getTaskProceedingList.
         */
        public abstract void getAllTasks();

        public abstract void getFeeApplyList();

        public abstract void getReimbursementList();

        public abstract void getApproveList();

    }
}
