/*
 * Pairs a view interface with an abstract presenter for a screen that shows one quality or safety
 * record and can delete it. The record is identified only by the view's getItemId. Quality and
 * safety each have their own fetch and delete actions, and each action has its own view callback.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;

public interface QualityOrSafetyDetailsContract {
    interface View extends BaseView<Presenter> {
        int getItemId();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(QualityDetailsBean detailsBean);

        void dataSafetyArrived(SafetyDetailsBean detailsBean);

        /**
         * Delete results arrive as the shared BackData type, unlike the fetch callbacks, which use
         * a separate bean for each kind of record.
         */
        void deleteArrived(BackData backData);

        void deleteSafetyArrived(BackData backData);
    }


    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void getSafetyDetails();

        public abstract void delete();

        public abstract void deleteSafety();
    }
}
