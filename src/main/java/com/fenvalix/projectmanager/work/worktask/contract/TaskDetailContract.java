/*
 * Declares the MVP pair for one task's detail screen. The view gives the task id and chosen
 * referees; the presenter loads reference names and the detail, or marks the task finished or
 * abandoned. Each result returns through a matching callback.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;

public interface TaskDetailContract {

    interface View extends BaseView<Presenter> {

        void refersArrived(ReferNamesRes bean);

        void taskDetailArrived(TaskDetailBean bean);

        int getTaskId();

        /**
         * Referees are passed as one string rather than a list.
         */
        String getRefers();

        void finishSucceed();

        void abandonSucceed();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getReferNames();

        public abstract void getDetail();

        public abstract void finished();

        public abstract void abandon();
    }
}
