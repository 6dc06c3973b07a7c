/*
 * Declares the presenter-view pair for editing a vehicle collection record: the presenter pulls
 * every form value through the view's getters, builds the edit request from them, and answers
 * through datailArrived, onServerTimeArrived, onStockArrived and the loading calls.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialStock;

public interface CarCollectEditContract {

    abstract class Presenter extends BasePresenter {
        /**
         * isCbRollBack picks which pile and dump fields are sent, and type "0" sends capacity
         * while any other value sends weight.
         */
        public abstract void EditCarCollect(boolean isCbRollBack, String type);
        public abstract void doGetServerTimer();
        public abstract void getMaterialStocks();

    }


    interface View extends BaseView<Presenter> {

        void showErrorMsg();
        int getBuildDepartId();

        int getCarId();

        String getContractCode();

        String getAddinfo();

        double getWeight();

        double getRealitycapacity();

        String getEndpilenum();
        String getStartpilenum();
        int getDumpId();

        String getLatitude();

        int getFleetId();

        String getLongtitude();
        String getVehiclename();

        String getVehiclecode();
        int getProjectId();

        String getRatedload();

        int getRoll();

        String getSignedaddress();

        String getSigneddate();

        int getSignway();
        int getVehicleId();
        String getVehiclenumber();
        String getUpdateat();

        /**
         * A return of 0 means no report form, and the edit request then leaves that field out.
         */
        int getReportFormId();
        void datailArrived(RequestStatusBean request);

        void onServerTimeArrived(String serverTime);
        void onStockArrived(MaterialStock.BodyBean body);


        void showSuccessMsg();

        void showLoading();

        void hideLoading();

    }


}
