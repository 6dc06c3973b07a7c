/*
 * Narrower contract for the type-selection screen: the presenter fetches configuration types for
 * the project id the view supplies and returns them through dataArrived, wrapped in showLoading
 * and hideLoading.
 */
package com.fenvalix.projectmanager.dataacquisition.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;

public interface HomeDataAcquisitionTypeContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getGeneralConfigurationType();

    }


    interface View extends BaseView<Presenter> {
        int getProjectId();

        void dataArrived(GeneralConfigurationChoseTypeBean generalConfigurationBean);

        void showLoading();
        void hideLoading();
    }
}
