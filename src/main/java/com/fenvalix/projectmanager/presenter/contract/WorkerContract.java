/*
 * Declares a view/presenter pair for a worker list. The view supplies projects, search name, start
 * limit and time as strings. It receives a WorkerData in workerArrived, a PlatformAuthoBean in
 * dataFuctionFlag, a delete result string, a server time string, and a RequestStatusBean from
 * getDayOrNightStatusResponse. Four of the five requests take no arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;

public interface WorkerContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getProjects();

        String getSearchName();

        String getStartLimit();

        void workerArrived(WorkerData workerData);
        void dataFuctionFlag(PlatformAuthoBean authBean);
        void deleteRes(String result);

        int getItemId();

        String getTime();

        void onServerTimeArrived(String s);

        void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean);
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getFuctionFlag();

        public abstract void getWorker();
        /**
         * Unlike the other requests, delete receives the item id as a parameter, even though the
         * view also exposes getItemId.
         */
        public abstract void delete(int itemId);

        public abstract void doGetServerTimer();

        public abstract void getDayOrNightStatus();

    }
}
