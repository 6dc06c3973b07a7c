/*
 * Has the same shape as ChoseOilLeftContract, with the same four String getters and a no-argument
 * getList. The difference is the result: a CarData handed to dataArrived instead of a
 * MaterialMachineOilData.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarData;

public interface ChoseOilRightContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getType();

        String getStartLimit();

        String getSearchName();

        String getProjects();

        void dataArrived(CarData carData);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
