/*
 * Same shape as QualityDetailsOneContract, except that setDetailsData receives a
 * QualityColumnBean. getDetails has no parameters, and getItemId is the View's only input getter.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;

public interface QualityDetailsTwoContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityColumnBean qualityColumnBean);

        String getItemId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
