/*
 * Declares the monitor video pair. getData fills dataArrived with a VideoMonitorActionBean and
 * SignUrl fills signArrived with a MonitorVideoSignBean. The view supplies paging, project id, the
 * value of getGetUrl and a sign id.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MonitorVideoSignBean;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;

public interface MonitorVideoContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        int getLimitStart();

        int getProId();

        String getGetUrl();

        int getSignId();

        void dataArrived(VideoMonitorActionBean uavRefreshData);

        void signArrived(MonitorVideoSignBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();

        public abstract void SignUrl( );
    }

}
