/*
 * getDetails has no parameters, and getItemId, which returns a String, is the View's only input.
 * The result returns as a QualityDetailsOneBean through setDetailsData, and the loading and
 * message methods are the remaining callbacks.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;

public interface QualityDetailsOneContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityDetailsOneBean qualityDetailsOneBean);

        String getItemId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
