/*
 * Contract for adding a car. The view supplies name, number, type, model, dimensions, weights,
 * fuel, rate, carrier, owner, driver, project and contract code. It receives the fleet list and
 * the add result. The presenter declares selectCarTeam and addCar.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public interface CarAddContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getCarName();

        String getCarNumber();

        String getCarType();

        String getCarXinghao();

        String getWeight();

        String getZaiZhong();

        String getLong();

        String getHeight();

        String getAddTiji();

        String getAddHeight();

        /**
         * getProjectId and getCarrier return ints, while every other input field here is a String.
         */
        int getProjectId();

        String getInfo();

        String getPingXiang();

        String getOil();

        String getRate();

        int getCarrier();

        String getCarOwner();

        String getCarDriver();

        /**
         * Receives the fleet list nested inside CarTeamListBean.
         */
        void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> bean);

        /**
         * addRes receives the outcome as a plain String.
         */
        void addRes(String bean);

        String getContractCode();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void selectCarTeam();

        public abstract void addCar();

    }
}
