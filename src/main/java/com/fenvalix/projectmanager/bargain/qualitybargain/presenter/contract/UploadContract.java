/*
 * Declares exactly the same View members and single postContracts operation as
 * UpdateBalanceContract. A view written for one therefore needs the same method set as the other,
 * but the two Presenter types are distinct classes and cannot be swapped.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UploadContract {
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
         * onSucceed passes no result, whereas dataSuccess delivers the FeedBackRes, so a view has
         * to implement both even if it uses only one.
         */
        void onSucceed();
        void dataSuccess(FeedBackRes feedBack);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void postContracts();
    }
}
