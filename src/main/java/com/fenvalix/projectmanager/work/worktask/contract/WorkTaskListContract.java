package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;

public interface WorkTaskListContract {

    interface View extends BaseView<Presenter> {

        void tasksAllToMe(WorkTaskListBean bean);

        void tasksAllFromMe(WorkTaskListBean bean);

        String getSearchStartTime();

        String getSearchEndTime();

        String getStartLimit();

        /**
         * The status filter travels as text.
         */
        String getTaskStatus();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getAllToMe();

        public abstract void getAllFromMe();

    }
}
