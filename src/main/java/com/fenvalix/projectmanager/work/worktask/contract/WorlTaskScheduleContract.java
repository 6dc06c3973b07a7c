/*
 * Declares the MVP pair that WorkTaskScheduleFragment implements. feedBack() sends the task id,
 * progress text and planner id from the getters, and the reply arrives in dataArrived.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;

public interface WorlTaskScheduleContract {

    interface View extends BaseView<Presenter> {

        String getWorkTaskId();

        /**
         * Progress is a string because the fragment reads it from a label.
         */
        String getTaskProgress();

        int getPlannerId();

        void dataArrived(AddBuilderDiaryActionBean bean);

        void showLoading();

        void hideLoading();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void feedBack();

    }
}
