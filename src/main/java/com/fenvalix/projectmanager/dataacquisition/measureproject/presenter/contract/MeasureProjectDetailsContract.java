/*
 * Pairs a View and a Presenter for the measurement project detail screen. The View gives the item
 * id and receives the detail, the delete result and the permission flags. The Presenter declares
 * the fetch, delete and flag requests whose results arrive in those callbacks.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

/**
 * 描述：   测量项目详情契约
 */

public interface MeasureProjectDetailsContract {
    interface View extends BaseView<Presenter>{
        int getItemId();
        void getMeasureProjectDetailsResponse(MeasureProjectDetailBean bean);
        void deleteMeasureProjectDetailsResponse(RequestStatusBean bean);
        /**
         * Receives the PlatformAuthoBean that getFuctionFlag requests.
         */
        void dataFuctionFlag(PlatformAuthoBean bean);
        void showLoading();
        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMeasureProjectDetailsRequest();
        public abstract void deleteMeasureProjectDetailsRequest();
        public abstract void getFuctionFlag();
    }
}
