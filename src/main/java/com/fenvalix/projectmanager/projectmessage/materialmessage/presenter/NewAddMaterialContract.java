/*
 * Declares the add/edit material screen contract. The View exposes the form's current values as
 * getters, which the Presenter reads when it builds its add, edit, unit-list and details requests.
 * Each response comes back through a matching View callback, between showLoading and hideLoading.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DetailsData;

import java.util.List;

public interface NewAddMaterialContract {


    abstract class Presenter extends BasePresenter {

        public abstract void add();

        public abstract void selectUnit();

        public abstract void getDetails();

        public abstract void edit();


    }

    interface View extends BaseView<Presenter> {

        /**
         * Returns the chosen unit's numeric id; NewAddMaterialPresenter sends it as a string under
         * "unit".
         */
        int getUnitId();

        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> materialMachineOilData);

        int getItemId();

        String getType();

        int getSupplier();

        String getMaterialName();

        String getMoudle();

        String getPrice();

        String getInnerPrice();

        void addRes(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataDetailsArrived(DetailsData data);

        String getContractCode();

        /**
         * Receives the response of edit, while addRes receives the response of add.
         */
        void updataRes(BackData backData);
    }


}
