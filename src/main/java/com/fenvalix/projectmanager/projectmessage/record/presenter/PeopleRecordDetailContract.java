/*
 * Links the presenter and view for one worker's sign details. The presenter has the single call
 * getList. The view supplies the query inputs (page, time range and worker id), receives the
 * WorkSignInfoBean through dataArrived, and offers loading and message hooks around the request.
 */
package com.fenvalix.projectmanager.projectmessage.record.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;

public interface PeopleRecordDetailContract  {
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

        String getWorkerId();

        void dataArrived(WorkSignInfoBean data);


    }
}
