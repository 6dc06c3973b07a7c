/*
 * Contract for the month machine detail screen. The View gives the machine id as an int plus
 * project state and enable status as Strings. It receives the loaded MonthMachineDetailsBean, a
 * PlatformAuthoBean from the function flag request, and BackData from a delete. The abstract
 * Presenter declares the details load, function flag and delete operations.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewMonthMachineDetailsContract {

    interface View extends BaseView<Presenter> {

        String getEnableStatus();

        String getProjectState();

        void dataArrived(MonthMachineDetailsBean monthMachineDetailsBean);

        void hideLoading();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void deleteRes(BackData backData);

        void showErrorMsg();

        void showLoading();

        void showSuccessMsg();

        /**
         * The only id this View supplies, so a details load and a delete both have it as their
         * only View-provided key.
         */
        int getMachineId();


    }

    abstract class Presenter extends BasePresenter {

        public abstract void getBanZuMumberDetails();

        public abstract void getFuctionFlag();

        public abstract void deleteProjectMember();

    }

}
