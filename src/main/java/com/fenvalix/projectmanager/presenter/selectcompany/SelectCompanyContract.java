/*
 * Pairs a company-selection view with a presenter. getCompanies() asks for the companies for the
 * number the view returns from phoneNum, and the view receives them in showCompanies, with
 * showLoading and hideLoading around the wait.
 */
package com.fenvalix.projectmanager.presenter.selectcompany;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface SelectCompanyContract {

    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void showLoading();

        void hideLoading();

        void showCompanies(RegisterBean bean);

        String phoneNum();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取公司
         */
        public abstract void getCompanies();
    }
}
