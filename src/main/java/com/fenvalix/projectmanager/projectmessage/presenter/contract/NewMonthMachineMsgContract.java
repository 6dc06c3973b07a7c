/*
 * Contract for the month machine list screen. The View supplies project id, machine id, search
 * name, start limit and status strings. It receives a MonthMachineBean, a PlatformAuthoBean flag
 * and BackData from a deletion. The abstract Presenter declares list load, flag fetch and delete.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewMonthMachineMsgContract {

    interface View extends BaseView<Presenter> {

        void hideLoading();

        String getEnableStatus();

        int getProjectId();

        void showErrorMsg();

        /**
         * The start offset is a String, not an int.
         */
        String getStartLimit();

        String getSearchName();

        int getMachineId();

        void dataArrived(MonthMachineBean monthMachineBean);

        void showLoading();

        void deleteRes(BackData backData);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void showSuccessMsg();

        String getProjectState();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMonthMachine();

        public abstract void getFuctionFlag();

        public abstract void deleteProjectMember();

    }

}
