/*
 * Pairs a view and presenter for adding a record: the view supplies form values as strings plus an
 * int project id and takes loading, outcome and result callbacks, and the presenter exposes
 * addMontorcade.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface MontorcadeAddContract {

    interface View extends BaseView<MontorcadeAddContract.Presenter> {

        String getVehicleName();

        String getUnitPrice();

        String getValuation();

        int getProjectId();

        String getAddPrice();

        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        void addRes(String suc);
    }

    /**
     * Presenter is an abstract class, so an implementation extends it and BasePresenter together.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void addMontorcade();
    }

}
