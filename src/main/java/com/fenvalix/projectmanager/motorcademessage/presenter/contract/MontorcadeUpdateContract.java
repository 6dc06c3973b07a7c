/*
 * Pairs a view and presenter for editing an existing record: the view supplies the same form
 * getters as the add contract plus an int stock id, and the result of updateMontorcade comes back
 * through updataRes alongside loading and outcome callbacks.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface MontorcadeUpdateContract {

    interface View extends BaseView<MontorcadeUpdateContract.Presenter> {
        String getVehicleName();

        String getUnitPrice();

        String getValuation();

        int getProjectId();

        String getAddPrice();

        int getStockId();

        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        void updataRes(String suc);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void updateMontorcade();
    }
}
