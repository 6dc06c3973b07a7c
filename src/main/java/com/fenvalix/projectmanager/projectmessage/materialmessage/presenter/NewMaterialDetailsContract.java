/*
 * Declares the material details screen contract. The Presenter loads one record's details, deletes
 * it and fetches function permission flags. The View supplies the record id (getBanZuId) and the
 * category text (getType), and receives each result through dataArrived, deleteRes and
 * dataFuctionFlag.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewMaterialDetailsContract {
    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void delete();

        public abstract void getFuctionFlag();

    }

    interface View extends BaseView<Presenter> {

        int getBanZuId();

        /**
         * Category text; NewMaterialDetailsPresenter recognises only 材料, 油料 and 设备.
         */
        String getType();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(MaterialDetailBean integratedDetailsData);

        void deleteRes(BackData deleteData);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);


    }
}
