/*
 * Declares the contract between the bargain-manager screen and its presenter. The view supplies
 * the selected project id and receives contract totals, permission flags and project names, while
 * the presenter exposes one request method per dataset.
 */
package com.fenvalix.projectmanager.bargainmanager.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

import java.util.List;

public interface BargainManagerContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {
        /**
         * Read by the presenter when each amount request is built, to fill its projectId
         * parameter.
         */
        String proId();

        void showLoading();

        void hideLoading();

        void contractDataArrived(ContractManagementBean contractManagementBean);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getProName();

        public abstract void getFuctionFlag();

        public abstract void getActualData();

        public abstract void getPayMentData();

        public abstract void getClearingData();

        public abstract void getContractData();
    }
}
