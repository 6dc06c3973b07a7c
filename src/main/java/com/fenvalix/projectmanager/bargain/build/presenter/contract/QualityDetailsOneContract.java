/*
 * Pairs a details screen with a one-operation presenter: getDetails takes no arguments, the View
 * supplies only an item id as a String, and the result arrives as a QualityDetailsOneBean through
 * setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;

public interface QualityDetailsOneContract {
    interface View extends BaseView<QualityDetailsOneContract.Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        void setDetailsData(QualityDetailsOneBean bean);

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

    }
}
