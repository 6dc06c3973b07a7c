/*
 * Pairs a screen with a presenter whose only operation, getDetails, takes no arguments. The View
 * supplies an item id, search text and limit-start as Strings, and the result arrives as a
 * QualityClearActionBean through setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;

public interface QualityClearContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        String getSearchName();

        String getLimitStart();

        void setDetailsData(QualityClearActionBean bean);

        void showErrorMsg();

        void showSuccessMsg();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();
    }
}
