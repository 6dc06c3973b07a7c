/*
 * Defines the contract for a details screen for one quality/safety item. The view supplies the
 * item id, type, status and a NewQualitySafetyDetailsBean. The presenter declares getDetails,
 * delete and updateQualitySafety, whose results come back as NewQualitySafetyDetailsBean, BackData
 * and BaseBean through the view's callbacks.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;

public interface NewQualityOrSafetyDetailsContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();


        int getItemId();

        int getType();

        NewQualitySafetyDetailsBean getDetailsBean();

        void dataArrived(NewQualitySafetyDetailsBean newQualitySafetyDetailsBean);

        void deleteArrived(BackData backData);

        String getStatus();

        /**
         * Has the same name as the presenter's abstract method but sits on View and takes the
         * response bean, so it does not clash.
         */
        void updateQualitySafety(BaseBean baseBean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void delete();

        public abstract void updateQualitySafety();
    }
}
