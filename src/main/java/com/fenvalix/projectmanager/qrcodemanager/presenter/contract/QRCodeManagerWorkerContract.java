/*
 * Declares the worker QR-code list contract. The View provides a start offset, search text, a
 * project filter, an item id and a time. It receives WorkerData, a server time string and a
 * day-or-night RequestStatusBean. Its Presenter declares a list request, a server-time request and
 * a day-or-night status request, whose names match those three responses.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkerData;

public interface QRCodeManagerWorkerContract {
    interface View extends BaseView<Presenter> {

        int getStartLimit();

        String getSearchName();

        String getProjects();

        void getWorkerQRCodeListResponse(WorkerData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void onServerTimeArrived(String s);
        void getDayOrNightStatusResponse(RequestStatusBean data);

        int getItemId();

        String getTime();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWorkerQrcodeList();

        public abstract void doGetServerTimer();

        public abstract void getDayOrNightStatus();

    }
}
