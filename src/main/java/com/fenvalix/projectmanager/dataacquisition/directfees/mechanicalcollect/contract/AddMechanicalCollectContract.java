/*
 * Defines the contract for the mechanical cost entry screen: the presenter reads every request
 * value through the View getters and sends server replies back through the *Arrived callbacks and
 * onServerTimeArrived.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.MechanicalCollectDetail;

public interface AddMechanicalCollectContract {

    /**
     * The presenter reads these getters while it builds each request map, so each one must return
     * a usable value at the moment a request method runs.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Receives the record that getMechaicalCollect loads by getMechanicalId.
         */
        void dataDetailArrived(MechanicalCollectDetail bean);

        void dataAddNoticeArrived(AddBuilderDiaryActionBean bean);
        void dataDeleteNoticeArrived(AddBuilderDiaryActionBean bean);
        void dataEditNoticeArrived(AddBuilderDiaryActionBean bean);

        String getCode();
        String getSupplier();

        String getMaterialName();
        int getMachineId();

        String getMaterialmodel();

        String getLatitude();

        String getLongitude();

        String getSignedaddress();

        /**
         * In the shown presenter, this single string fills every date field of a request.
         */
        String getTime();


        String getSupplierId();

        String getUnit();

        double getPrice();

        double getComplete();

        String getRemark();

        int getProjectId();

        int getbuildDepartId();

        String getIndustry();

        int getReportFormId();

        String getName();

        String getZhang();

        String getContractCode();

        /**
         * Identifies the existing record for the load, edit and delete requests.
         */
        int getMechanicalId();

        void showLoading();

        void hideLoading();

        void onServerTimeArrived(String serverTime);
    }

    /**
     * None of these methods takes parameters; each pulls its inputs from the View.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void addMechaicalCollect();
        public abstract void EditMechaicalCollect();

        public abstract void getMechaicalCollect();

        /**
         * Fetches the server clock and hands it to onServerTimeArrived.
         */
        public abstract void doGetServerTimer();
    }
}
