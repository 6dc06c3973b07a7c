/*
 * Declares the view and presenter pair for the second add screen: the view supplies the entered
 * form fields and an item id as Strings and ints, and receives results for add, update and detail
 * loading, while the presenter triggers those three requests.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DetailsData;

public interface MaterialAddSecondContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Add results come back through addRes and edit results through updataRes, both as
         * BackData.
         */
        void addRes(BackData backData);

        String getData();

        void updataRes(BackData backData);

        String getMaterialName();

        String getMoudle();

        String getPrice();

        String getInnerPrice();

        String getType();

        int getSupplier();

        int getLevel();

        int getUnitId();

        String getContractCode();

        int getItemId();

        void dataDetailsArrived(DetailsData detailsData);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void add();

        public abstract void edit();

        public abstract void getDetails();
    }
}
