/*
 * Declares the MVP pair for a task-report screen with three lists (under, all, my submitted) and a
 * delete action. Each presenter method takes no arguments. The view supplies the search time
 * range, start limit and delete id through getters and receives each list through its own
 * callback.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;

public interface NewWorkTaskContract {

    interface View extends BaseView<Presenter> {

        void tasksUnderArrived(TaskProceedingBean bean);

        void tasksAllArrived(TaskProceedingBean bean);

        void tasksMySubmitArrived(TaskProceedingBean bean);

        void deleteSucessed(AddBuilderDiaryActionBean bean);

        String getSearchStartTime();

        String getSearchEndTime();

        /**
         * The paging offset is passed as text, not as an int.
         */
        String getStartLimit();

        int getDeleteId();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getUnderTaskReportList();

        public abstract void getAllTaskReportList();

        public abstract void getMySubmitTaskReportList();

        /**
         * Works on the id returned by getDeleteId; the outcome comes back in deleteSucceed.
         */
        public abstract void deletaData();

    }
}
