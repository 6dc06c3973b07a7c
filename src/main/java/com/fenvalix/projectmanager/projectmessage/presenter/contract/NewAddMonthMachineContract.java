/*
 * Pairs a View and a Presenter for the month machine add and edit form. The View exposes String
 * and int accessors for form fields such as times, price, status and machine id. It also has
 * callbacks that receive BackData for add and update, a MonthMachineDetailsBean for existing data,
 * and a machine name list. The abstract Presenter declares the four operations a concrete
 * presenter implements against this View.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;

import java.util.List;

public interface NewAddMonthMachineContract {

    /**
     * Parameterising BaseView with this contract's Presenter ties the two halves to each other.
     */
    interface View extends BaseView<Presenter> {

        String getEndZhuanghao();

        String getStartTime();

        void showErrorMsg();

        String getProjectState();

        void showLoading();

        int getItemId();

        void hideLoading();

        void addRes(BackData backData);

        String getInfo();

        void dataArrived(MonthMachineDetailsBean monthMachineDetailsBean);

        void updataRes(BackData backData);

        String getEndTime();

        String getBuildDepartId();


        String getPrice();

        String getEnableStatus();

        void showSuccessMsg();

        String getStartZhuanghao();

        int getProjectId();

        String getMachineId();

        /**
         * Receives the MaterialInfoListBean entries nested in DeviceListRes.BodyBean instead of
         * the whole response.
         */
        void dataMachineName(List<DeviceListRes.BodyBean.MaterialInfoListBean> bodyBean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void addMachine();

        public abstract void getBanZuMumberDetails();

        public abstract void update();

        public abstract void selectMachine();
    }

}
