/*
 * Pairs a contract upload form with a presenter whose only operation, postContracts, takes no
 * arguments. The View exposes ids, the File, clearing number and name, payer, date, remark, phone
 * number and suggestion. Results come back as a FeedBackRes through dataSuccess, with onSucceed,
 * showSuccessMsg and showErrorMsg as separate hooks.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UploadContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        long getTenantId();

        long getUserId();

        String getType();

        void showErrorMsg();

        void onSucceed();

        void showSuccessMsg();

        File getFile();

        long getContractId();

        String getClearingNum();

        String getClearingName();

        String getPayer();

        /**
         * A primitive long like the other ids here, so it cannot report absence as null.
         */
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
