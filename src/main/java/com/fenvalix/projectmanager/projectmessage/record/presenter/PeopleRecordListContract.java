/*
 * Links the presenter and view for the worker sign summary list. The presenter has the single call
 * getList. The view supplies the page, the time range and a project selection string, and receives
 * the WorkSignListBean through dataArrived, with loading and message hooks around the request.
 */
package com.fenvalix.projectmanager.projectmessage.record.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;

public interface PeopleRecordListContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getStartLimit();

        String getSearchStartTime();

        String getSearchEndTime();

        String getProjects();

        void dataArrived(WorkSignListBean data);


    }
}
