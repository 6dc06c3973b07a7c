/*
 * Declares the video monitor pair. getSmartData takes no arguments and answers with an
 * AllVideosBean through smartDataArrived; the project id here is a String, not an int.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;

public interface MonitorContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        String getProjectId();

        void smartDataArrived(AllVideosBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSmartData();

    }
}
