/*
 * Defines the screen contract for the home data-acquisition screen. The presenter fetches project
 * names, configuration types, type information and valid bills. It reads the project id, time and
 * industry type from the view, and hands each result back through the matching view callback.
 * showLoading and hideLoading let the presenter bracket its network requests.
 */
package com.fenvalix.projectmanager.dataacquisition.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.ValidBillsDataBean;

import java.util.List;

public interface HomeDataAcquisitionContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getProName();

        public abstract void getGeneralConfigurationType();

        public abstract void getTypeInformation();

        public abstract void getValidBills();

    }


    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls these getters while it builds each request body, not when the reply
         * arrives, so a change on screen affects only the next fetch.
         */
        int getProjectId();
        String getTime();
        String getIndustryType();
        void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);
        void dataArrived(GeneralConfigurationChoseTypeBean generalConfigurationBean);
        void typeInformation(GeneralConfigurationTypeInformation typeInformation);
        void validBillsInformation(ValidBillsDataBean validBills);

        void showLoading();
        void hideLoading();
    }
}
