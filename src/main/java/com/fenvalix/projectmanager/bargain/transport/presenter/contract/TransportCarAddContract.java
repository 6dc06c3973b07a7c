/*
 * Connects the vehicle add and edit form with a presenter whose sendAddRequest and sendEditRequest
 * take no arguments. Vehicle number, name, driving license, weight, load, contract id and project
 * id are read from the view, and each request reports back through AddResponse or EditResponse.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

/**
 * 车辆表添加
 */
public interface TransportCarAddContract {

    interface View extends BaseView<Presenter> {

        void AddResponse(SimpleRes simpleRes);

        void EditResponse(SimpleRes simpleRes);

        /**
         * These getters have no get prefix and return Strings, so weight and load reach the
         * presenter as text.
         */
        String vehicleNumber();

        String vehicleName();

        String drivingLicense();

        String weight();

        String load();

        String transferContractId();

        String getProjectId();

        /**
         * The detail id is an int, and it is the only view value here that is not a String.
         */
        int getDetailId();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void sendAddRequest();

        public abstract void sendEditRequest();

    }
}
