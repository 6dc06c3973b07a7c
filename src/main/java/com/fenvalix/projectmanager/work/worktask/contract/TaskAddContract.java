/*
 * Declares the MVP pair for creating or editing a task. The view supplies every form field through
 * getters: title, description text, department, person in charge, participants, end and alarm
 * times. The presenter can load reference names, load an existing task's detail, commit, or save a
 * draft. Each of those reports back through its own callback.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;

/**
 * Both View and Presenter are nested, so implementers refer to them as TaskAddContract.View and
 * TaskAddContract.Presenter.
 */
public interface TaskAddContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void refersArrived(ReferNamesRes bean);

        String title();

        String subscription();

        int departId();

        int chargeId();

        /**
         * The participants come as one string, while the single-person fields are ints.
         */
        String partInId();

        String endTime();

        String alarmTime();

        int commitId();

        int submmitId();

        int getTaskId();

        void taskDetailArrived(TaskDetailBean bean);

        void commitDraftSucceed();

        void saveDraftSucceed();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getReferNames();

        public abstract void commit();

        public abstract void saveDraft();

        public abstract void getDetail();


    }
}
