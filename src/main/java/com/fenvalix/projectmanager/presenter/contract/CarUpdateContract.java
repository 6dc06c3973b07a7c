/*
 * Contract for editing an existing car. The view supplies the same car fields as CarAddContract
 * plus getCarId, but has no getProjectId, and it supplies the contract code through contractCode
 * instead of getContractCode. It receives the fleet list and the update result as a String.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public interface CarUpdateContract {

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

        int getCarrier();

        String getInfo();

        String getPingXiang();

        String getOil();

        String getRate();

        void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> bean);

        void updateRes(String bean);

        /**
         * The car id is an int, as in CarMessageDetailsContract.
         */
        int getCarId();

        String getCarOwner();

        String getCarDriver();

        String contractCode();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void updateCar();

        public abstract void selectCarTeam();

    }
}
