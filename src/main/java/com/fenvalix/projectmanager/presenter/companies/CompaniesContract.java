/*
 * Declares the view and presenter for a second login step. CompaniesPresenter reads the user id,
 * IP and city from the view and reports back through dataLoginArrived, onFailed and
 * secLoginSucceed.
 */
package com.fenvalix.projectmanager.presenter.companies;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LoginRes;

public interface CompaniesContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void secLoginSucceed();

        /**
         * CompaniesPresenter calls equals on this result, so it must return an empty string rather
         * than null when no city is known; an empty value selects the fixed fallback address.
         */
        String getCity();

        void onIpArrived(String ip);

        String getIp();

        String getUsername();

        String getUserpwd();

        String getUserId_2();

        void loginSuccess();

        String comId();

        String comName();

        void dataLoginArrived(LoginRes data);

        void cancelProgress();

        void showProgress();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void loginSec();
    }
}
