/*
 * Declares a read-only detail contract with a single fetch. MeasureProgramQuotaDetailsPresenter
 * extends its Presenter.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;


public interface MeasureProgramDetailsQuotaContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        /**
         * setData takes a QuotaItemBean here, and both id getters return String.
         */
        void setData(QuotaItemBean quotaItemBean);
        void showSuccessMsg();

        void showErrorMsg();

        String getParentId();

        String getProjectId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();
    }
}
