/*
 * Declares a detail view and its presenter. getDetails uses the View's String item id and delivers
 * a MachineRentDetailsOneBean to setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;

public interface MachineRentDetailsOneContract {
    interface View extends BaseView<Presenter> {
        String getItemId();

        void setDetailsData(MachineRentDetailsOneBean data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
