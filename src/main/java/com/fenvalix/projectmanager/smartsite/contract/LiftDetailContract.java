/*
 * Declares the lift detail pair. getList delivers a SiteListBean to setList and getDetail delivers
 * an ElevatorActionDetailBean to dataArrived, with getSerialId and getProjectId as the view's id
 * getters.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ElevatorActionDetailBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;

public interface LiftDetailContract {

    interface  View extends BaseView<Presenter> {
        /**
         * An int id, not the String serial number that the LiftRecordContract view supplies.
         */
        int getSerialId();

        int getProjectId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void setList(SiteListBean bean);

        void dataArrived(ElevatorActionDetailBean oneSiteDetailBean);

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void getDetail();
    }

}
