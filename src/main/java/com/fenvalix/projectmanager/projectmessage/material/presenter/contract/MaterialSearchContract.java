/*
 * Contract that MaterialSearchPresenter extends: the abstract Presenter declares the list,
 * permission-flag and delete actions, and the View holds the inputs and callbacks that presenter
 * calls through MaterialSearchFragment.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface MaterialSearchContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void materialArrived(MaterialMachineOilData materialMachineOilData);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void deleteRes(BackData backData);

        String getType();

        String getProjects();

        /**
         * Returned as a String, which MaterialSearchPresenter places unchanged into the limitStart
         * field of the list request alongside a fixed limitEnd of 20.
         */
        String getStartLimit();

        int getItemId();

        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMaterial();

        public abstract void getFuctionFlag();

        public abstract void delete();
    }
}
