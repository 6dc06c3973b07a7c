/*
 * Pairs an upload form with a presenter whose only operation, postContracts, takes no arguments.
 * The View exposes tenant and user ids, a File, a contract id, clearing number and name, payer,
 * getDeaprtId, date, remark, phone number and suggestion. The member set matches UploadContract,
 * and the reply arrives as a FeedBackRes through dataSuccess.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UpdateBalanceContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        long getTenantId();

        long getUserId();

        String getType();

        void showErrorMsg();

        void onSucceed();

        void showSuccessMsg();

        /**
         * Returns a java.io.File, so the View hands over a file object rather than a path string.
         */
        File getFile();

        long getContractId();

        String getClearingNum();

        String getClearingName();

        String getPayer();

        long getDeaprtId();

        String getDate();

        String getRemark();

        String phoneNumber();

        String suggestion();

        void dataSuccess(FeedBackRes bean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void postContracts();
    }
}
