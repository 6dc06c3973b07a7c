/*
 * MVP contract for a form that adds or edits one car. The view exposes each form field, plus the
 * project, contract, carrier and car ids, to the presenter. It receives fleet lists, car details
 * and the BackData results of add and update calls. The presenter declares four operations:
 * selecting a car team, adding a car, updating a car and loading a car's details.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public interface NewAddCarMessageContract {

    interface View extends BaseView<Presenter> {
        void showSuccessMsg();

        void showErrorMsg();

        /**
         * The two dataArrived overloads differ by argument type: a list of fleet entries here, and
         * one CarDetails at the end.
         */
        void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> fleetInfos);

        void showLoading();

        void hideLoading();

        String getInfo();

        int getProjectId();

        String getContractCode();

        int getCarrier();

        String getCarNumber();

        String getCarName();

        String getCarType();

        String getCarXinghao();

        String getCarDriver();

        String getCarOwner();

        String getAddTiji();

        String getEDingZaiRong();

        String getZaiZhong();

        String getAddHeight();

        String getLong();

        String getHeight();

        String getPingXiang();

        String getWeight();

        String getOil();

        int getCarId();

        /**
         * Update and add results both arrive as BackData, through separate callbacks.
         */
        void updateRes(BackData backData);

        void addRes(BackData backData);

        void dataArrived(CarDetails detailsList);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectCarTeam();

        public abstract void addCar();

        public abstract void updateCar();

        public abstract void carMessageDetails();

    }
}
