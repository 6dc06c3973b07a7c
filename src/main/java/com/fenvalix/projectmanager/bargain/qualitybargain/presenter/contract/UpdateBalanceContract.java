/*
 * Declares an upload contract whose single presenter call, postContracts, takes no arguments and
 * returns void. Every value it may send comes from View getters, including the File from getFile,
 * the string fields and the long tenant, contract, user and getDeaprtId ids.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UpdateBalanceContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getType();
        String getDate();
        String getPayer();
        String phoneNumber();
        String getClearingNum();
        String getClearingName();
        long getTenantId();
        long getContractId();
        long getUserId();
        long getDeaprtId();
        File getFile();
        String suggestion();
        String getRemark();
        /**
         * There are two success callbacks: onSucceed carries nothing, while dataSuccess carries
         * the FeedBackRes response, and a view must implement both.
         */
        void onSucceed();
        void dataSuccess(FeedBackRes feedBack);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void postContracts();
    }
}
