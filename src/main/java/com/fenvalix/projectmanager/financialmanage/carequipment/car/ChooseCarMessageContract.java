/*
 * Pairs the car-list screen with its presenter. View declares the values the screen reports and
 * the callbacks that receive list, delete, loading and message results. Presenter declares two
 * operations: loading the car list and deleting a car.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.car;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;

public interface ChooseCarMessageContract {
    interface View extends BaseView<Presenter> {

        String getSearchName();

        int getCarId();

        String getProjects();

        String getSupplier();

        String getStartLimit();

        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        void dataArrived(CarData bean);

        void deleteRes(BackData bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void carMessage();

        public abstract void deleteCar();
    }
}
