/*
 * Declares a view/presenter pair for adding a worker. addProjectMember takes no arguments, so work
 * type, name, card id, contract code, sex, day money and build type come from the view's getters,
 * and the outcome string goes to addRes. getContracts has no matching callback in the view.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface WorkerAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getWorkType();

        String getName();

        String getCardId();

        String getContractCode();

        String getSex();

        String getDaymoney();

        int getBuildtype();

        void addRes(String result);
    }

    abstract class Presenter extends BasePresenter {


        public abstract void getContracts();
        public abstract void addProjectMember();

    }
}
