/*
 * Declares the MVP pair for one work task's detail and its acceptance step. The view gives the
 * task id, status, type, checked id, executor id and progress. The detail arrives in
 * dataAddNoticeArrived, while acceptance replies in acceptanceTaskArrived.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;

public interface WorlTaskDetailContract {

    interface View extends BaseView<Presenter> {

        void dataAddNoticeArrived(WorkTaskDetailBean bean);

        void acceptanceTaskArrived(AddBuilderDiaryActionBean bean);

        String getWorkTaskId();

        String getTaskStatus();

        String getTaskType();

        String getCheckedId();

        /**
         * Executor id is an int, unlike the other ids here, which are strings.
         */
        int getExecutorId();

        String getTaskProgress();

        void showLoading();

        void hideLoading();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWorkTaskDetail();

        public abstract void acceptanceTask();

    }
}
