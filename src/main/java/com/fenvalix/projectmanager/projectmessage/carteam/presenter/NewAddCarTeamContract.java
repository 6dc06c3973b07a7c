/*
 * Defines the contract between the car-team add/edit screen and its presenter. The view supplies
 * the fleet and project ids and the form's name and price fields, and it takes the detail, add and
 * update replies. The presenter adds a record, loads details and updates a record.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;

public interface NewAddCarTeamContract {
    interface View extends BaseView<Presenter> {

        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        void dataArrived(MontorcadeDetailsBean list);

        void addRes(BackData bean);

        void updataRes(BackData bean);

        int getItemId();

        int getProjectId();

        String getVehicleName();

        String getUnitPrice();

        String getValuation();

        String getAddPrice();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addMontorcade();

        public abstract void getDetails();

        public abstract void updateMontorcade();
    }
}
