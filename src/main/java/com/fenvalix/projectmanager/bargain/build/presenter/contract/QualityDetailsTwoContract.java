/*
 * Pairs a details screen with a one-operation presenter: getDetails takes no arguments, and the
 * View supplies only an item id. The result arrives as a QualityColumnBean, the type
 * BuildDetailsContract also receives through setDetails.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;

public interface QualityDetailsTwoContract {
    interface View extends BaseView<QualityDetailsTwoContract.Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        void setDetailsData(QualityColumnBean bean);

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

    }
}
