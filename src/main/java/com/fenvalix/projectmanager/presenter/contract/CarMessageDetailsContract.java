/*
 * Contract for one car's details. The view supplies an int car id and receives the vehicle
 * information, a delete result and a function list. The presenter declares carMessageDetails and
 * deleteCar.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarDetails;

import java.util.List;

public interface CarMessageDetailsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * The car id is an int here, but a String in the car sign contracts.
         */
        int getCarId();

        void dataArrived(CarDetails.BodyBean.VehicleInformationBean bean);

        void deleteRes(String bean);

        void dataFuction(List<CarDetails.FunctionBean> body);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void carMessageDetails();

        public abstract void deleteCar();

    }
}
