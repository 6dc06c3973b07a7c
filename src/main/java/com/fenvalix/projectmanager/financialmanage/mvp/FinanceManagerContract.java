/*
 * Declares the finance home screen pair: the presenter fetches project names and function access
 * data, and the view receives them through proNamesArrived and dataFuctionFlag between showLoading
 * and hideLoading.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

import java.util.List;

public interface FinanceManagerContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> infoModels);

        /**
         * Receives the getTwoAutho response as emitted, which can be null.
         */
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        String getArgs();

        String proId();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getProName();

        public abstract void getFuctionFlag();
    }
}
