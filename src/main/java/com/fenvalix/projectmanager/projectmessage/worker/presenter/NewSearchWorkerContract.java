/*
 * Defines the contract for a worker list screen. The presenter offers paged worker search, a
 * permission-flag lookup, deletion of a single worker, a day/night attendance status query and a
 * server time query. The view supplies the inputs for these (page start, search text, project ids,
 * time and item id) and has one callback for each kind of result.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;

public interface NewSearchWorkerContract {
    interface View extends BaseView<Presenter> {
        void getDayOrNightStatusResponse(RequestStatusBean status);

        void onServerTimeArrived(String time);

        void workerArrived(WorkerData result);

        void dataFuctionFlag(PlatformAuthoBean result);

        void deleteRes(String result);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getProjects();

        String getStartLimit();//起始页页码

        String searchName();//工人搜索

        String getTime();

        /**
         * Supplies the projectMemberId sent by getDayOrNightStatus.
         */
        int getItemId();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getWorker();

        public abstract void getFuctionFlag();

        public abstract void delete(int id);//工人删除

        public abstract void getDayOrNightStatus();

        public abstract void doGetServerTimer();
    }
}
