/*
 * Contract for the classes-set screen: the view provides a classes id and an attendance id and
 * receives the attendance list or edit feedback, while the presenter loads the list and submits
 * the two id edits.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface ClassessSetContract {

    interface View extends BaseView<Presenter> {
        int getClassesId();

        int getAttendanceId();

        void showLoading();

        void hideLoading();

        void dataAttendanceList(AttendanceListBean details);

        void editModelId(FeedBackRes customDetails);

        void editCycleId(FeedBackRes customDetails);

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getAttendanceList();

        public abstract void getModelId();

        public abstract void getCycleId();
    }
}
