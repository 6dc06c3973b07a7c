/*
 * Defines the left list of the ChoseOil pair. Presenter.getList takes no arguments, and the View
 * supplies type, start offset, search name and projects, all as Strings. The whole
 * MaterialMachineOilData result is passed to materialArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface ChoseOilLeftContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getType();

        String getStartLimit();

        String getSearchName();

        String getProjects();

        void materialArrived(MaterialMachineOilData materialMachineOilData);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
